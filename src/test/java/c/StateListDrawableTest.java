/*
 * Robolectric tests of StateListDrawable and its StateListState. They cover selection by state set
 * with a wild-card fallback, growth past the starting capacity, turning attributes into state
 * sets, and unsharing state sets on mutate. States are built directly with addStateSet, drawables
 * come from newDrawable, and the shown child is read back through getCurrent.
 */
package c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.StateSet;

import java.util.Arrays;

import c.StateListDrawable.StateListState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StateListDrawableTest {

    private static final int PRESSED = android.R.attr.state_pressed;

    private static StateListState pressedAndWildcard() {
        // Null owner and resources are enough, since the constructor uses neither when orig is
        // null.
        StateListState state = new StateListState(null, null, null);
        state.addStateSet(new int[]{PRESSED}, new ColorDrawable(Color.RED));
        // Added after the pressed set, so it wins only when the pressed set does not match.
        state.addStateSet(StateSet.WILD_CARD, new ColorDrawable(Color.BLUE));
        return state;
    }

    private static int shownColor(StateListDrawable drawable, int... state) {
        drawable.setState(state);
        // setState reaches onStateChange, which selects the child; the cast holds because every
        // child here is a ColorDrawable.
        return ((ColorDrawable) drawable.getCurrent()).getColor();
    }

    @Test
    public void showsTheFirstMatchingChildElseTheWildcard() {
        StateListDrawable drawable = (StateListDrawable) pressedAndWildcard().newDrawable();
        assertEquals(Color.RED, shownColor(drawable, PRESSED));
        assertEquals(Color.BLUE, shownColor(drawable, android.R.attr.state_enabled));
        // Both sets match {enabled, pressed}, and the lower index wins.
        assertEquals(Color.RED, shownColor(drawable, android.R.attr.state_enabled, PRESSED));
    }

    @Test
    public void growsPastItsFirstCapacity() {
        StateListState state = new StateListState(null, null, null);
        int capacity = state.getCapacity();
        // Adds capacity + 1 children, so the last add forces growArray; child i has state set {i +
        // 1} and colour i.
        for (int i = 0; i <= capacity; i++) {
            state.addStateSet(new int[]{i + 1}, new ColorDrawable(i));
        }
        assertEquals(capacity + 1, state.getChildCount());
        // The state capacity + 1 matches only the last child, whose colour is capacity, which
        // shows it landed at index capacity after the growth.
        assertEquals(capacity, shownColor((StateListDrawable) state.newDrawable(), capacity + 1));
    }

    @Test
    public void extractStateSetNegatesFalseStates() {
        // The null-state constructor is enough, since extractStateSet reads no drawable state.
        StateListDrawable drawable = new StateListDrawable(null);
        int[] states = drawable.extractStateSet(Robolectric.buildAttributeSet()
                .addAttribute(PRESSED, "true")
                .addAttribute(android.R.attr.state_enabled, "false")
                .build());
        // Compiled attributes come in resource id order, so the set is compared sorted.
        Arrays.sort(states);
        assertArrayEquals(new int[]{-android.R.attr.state_enabled, PRESSED}, states);
    }

    @Test
    public void mutateUnsharesTheStateSetsOfACopy() {
        StateListState original = pressedAndWildcard();
        StateListDrawable copy = (StateListDrawable) original.newDrawable();
        // newDrawable copies the state, but the copy still holds the original's stateSets array.
        assertSame(original.stateSets, ((StateListState) copy.getConstantState()).stateSets);

        copy.mutate();
        StateListState mutated = (StateListState) copy.getConstantState();
        assertNotSame(original.stateSets, mutated.stateSets);
        // The inner arrays are cloned too but keep their values, so the copy still shows red when
        // pressed.
        assertNotSame(original.stateSets[0], mutated.stateSets[0]);
        assertArrayEquals(original.stateSets[0], mutated.stateSets[0]);
        assertEquals(Color.RED, shownColor(copy, PRESSED));
    }
}
