/*
 * Chooses which child to show from the drawable's state. Each child is paired with a state set in
 * a StateListState, and on every state change the index of the first matching set goes to
 * DrawableContainer.selectDrawable. extractStateSet turns layout attributes into such a set, with
 * false states negated. StateListState keeps stateSets aligned with the children array by index
 * and grows both together. newDrawable builds each drawable on its own copy of the state.
 */
package c;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.StateSet;

/**
 * A state-list drawable: each child has a state set, and the first set that matches the current
 * state decides the index handed to selectDrawable.
 */
@SuppressLint("RestrictedAPI")
class StateListDrawable extends DrawableContainer {
    /**
     * The same object as the container's state whenever that state is a StateListState;
     * setConstantState keeps the two in step.
     */
    private StateListState stateListState;
    private boolean mutated;

    /**
     * A null state leaves stateListState unset, so setConstantState must supply one before
     * onStateChange or mutate runs.
     */
    StateListDrawable(StateListState state) {
        // The given state is used as is, not copied, and no child is selected until a state change
        // arrives.
        if (state != null) {
            setConstantState(state);
        }
    }

    StateListDrawable(StateListState state, Resources res) {
        // Works on a fresh copy of state, so children that have a constant state are new drawables
        // built with res; a null state gives an empty list.
        setConstantState(new StateListState(state, this, res));
        // The state is matched at once, so a new drawable reflects getState() without waiting for
        // a state change.
        onStateChange(getState());
    }

    @Override
    public void applyTheme(Resources.Theme t) {
        super.applyTheme(t);
        // After the theme is applied, the child is picked again for the current state.
        onStateChange(getState());
    }

    @Override
    void setConstantState(DrawableContainerState state) {
        super.setConstantState(state);
        // A state of any other type updates the container but leaves stateListState as it was.
        if (state instanceof StateListState) {
            this.stateListState = (StateListState) state;
        }
    }

    @Override
    public boolean isStateful() {
        // Always stateful, so state changes are delivered even if no child depends on state.
        return true;
    }

    @Override
    StateListState cloneConstantState() {
        // A null Resources is passed, so the clone's children are built with newDrawable(null).
        return new StateListState(this.stateListState, this, null);
    }

    /**
     * Every attribute with a resource id, other than id and drawable, counts as a state. For
     * example, state_pressed="true" and state_enabled="false" give {pressed, -enabled}. The array
     * is trimmed to the i entries kept.
     */
    int[] extractStateSet(AttributeSet attrs) {
        // states is sized for every attribute; only the kept ones fill its front, counted by i.
        int count = attrs.getAttributeCount();
        int[] states = new int[count];
        int i = 0;
        for (int j = 0; j < count; j++) {
            // An attribute with no resource id gives 0 and is skipped.
            int stateResId = attrs.getAttributeNameResource(j);
            // The id and drawable attributes are not states
            if (stateResId != 0 && stateResId != android.R.attr.id
                    && stateResId != android.R.attr.drawable) {
                // A state set to false is stored negated
                if (!attrs.getAttributeBooleanValue(j, false)) {
                    stateResId = -stateResId;
                }
                states[i++] = stateResId;
            }
        }
        return StateSet.trimStateSet(states, i);
    }

    @Override
    public Drawable mutate() {
        // This runs at most once, and only when super.mutate() returned this drawable. After that,
        // the state sets are no longer shared with other drawables built from the same state.
        if (!this.mutated && super.mutate() == this) {
            // By now stateListState is the clone that super.mutate installed through
            // setConstantState, so the sets copied here are that clone's.
            this.stateListState.mutate();
            this.mutated = true;
        }
        return this;
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        // The shown child gets the state first, so changed reports whether the old child changed,
        // even if a different child is picked next.
        boolean changed = super.onStateChange(stateSet);
        // With sets {pressed} then the wild card, the state {enabled, pressed} matches index 0,
        // and {enabled} matches index 1, since an empty set matches any state.
        int idx = this.stateListState.indexOfStateSet(stateSet);
        if (idx < 0) {
            // If no set matches, the wildcard state is tried. idx stays -1 when that fails too.
            idx = this.stateListState.indexOfStateSet(StateSet.WILD_CARD);
        }
        // selectDrawable runs before the ||, so it is called even when super already reported a
        // change.
        return selectDrawable(idx) || changed;
    }

    static class StateListState extends DrawableContainerState {
        /**
         * Entry i is the state set of child i; entries from count on are null.
         */
        int[][] stateSets;

        StateListState(StateListState orig, StateListDrawable drawable, Resources res) {
            super(orig, drawable, res);
            if (orig != null) {
                // A copy shares the stateSets array with orig until mutate() runs.
                this.stateSets = orig.stateSets;
            } else {
                // Sized to the base class's starting capacity, so both arrays start at the same
                // length.
                this.stateSets = new int[getCapacity()][];
            }
        }

        int indexOfStateSet(int[] stateSet) {
            int[][] stateSets = this.stateSets;
            // Only the first count entries are tested and the lowest matching index wins, so the
            // order of addStateSet calls sets the priority.
            int N = getChildCount();
            for (int i = 0; i < N; i++) {
                if (StateSet.stateSetMatches(stateSets[i], stateSet)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public Drawable newDrawable() {
            // Each call gives a drawable on its own copy of this state, already matched to its
            // initial state.
            return new StateListDrawable(this, null);
        }

        @Override
        public Drawable newDrawable(Resources res) {
            return new StateListDrawable(this, res);
        }

        @Override
        public void growArray(int oldSize, int newSize) {
            // The base array grows first, then stateSets grows to the same newSize, so the index
            // addChild returns fits both arrays.
            super.growArray(oldSize, newSize);
            int[][] newStateSets = new int[newSize][];
            System.arraycopy(this.stateSets, 0, newStateSets, 0, oldSize);
            this.stateSets = newStateSets;
        }

        // Deep-copies the state sets so a mutated drawable no longer shares them
        @Override
        void mutate() {
            int[][] oldStateSets = this.stateSets;
            int[][] stateSets = new int[oldStateSets.length][];
            // The whole length is walked, so the copy keeps the capacity of the array it replaces.
            for (int i = oldStateSets.length - 1; i >= 0; i--) {
                int[] stateSet = this.stateSets[i];
                // Null entries stay null.
                stateSets[i] = stateSet != null ? stateSet.clone() : null;
            }
            this.stateSets = stateSets;
        }

        int addStateSet(int[] stateSet, Drawable drawable) {
            int pos = addChild(drawable);
            // The array is stored as given, not copied. Its index is the position returned by
            // addChild(drawable), which keeps stateSets aligned with that position.
            this.stateSets[pos] = stateSet;
            return pos;
        }
    }
}
