/*
 * Shows a single child drawable picked by index and passes drawing, state, bounds, alpha and
 * colour filter on to it. With no child picked, it draws nothing and reports a transparent
 * opacity. The children sit in a DrawableContainerState, and setConstantState installs one and
 * re-picks the current index from it. mutate swaps in a private copy made by the subclass's
 * cloneConstantState. selectDrawable is the only place that changes current and currentIndex, so
 * the two stay in step.
 */
package c;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable that shows one of its children at a time. The children live in its constant state
 * DrawableContainerState; selectDrawable picks the one shown, and drawing, bounds, alpha, colour
 * filter and opacity go to it.
 */
abstract class DrawableContainer extends Drawable {
    /**
     * Holds the children, and getConstantState hands out this same object.
     */
    private DrawableContainerState containerState;
    private Drawable current;
    /**
     * -1 means no child is shown; selectDrawable returns early whenever the index asked for equals
     * this value.
     */
    private int currentIndex = -1;
    private boolean mutated;

    /**
     * Stores the constant state. A child already selected is taken again from the new state.
     */
    void setConstantState(DrawableContainerState state) {
        this.containerState = state;
        if (this.currentIndex >= 0) {
            int index = this.currentIndex;
            // Reset first, or selectDrawable would see the same index and return before reading
            // the child from the new state.
            this.currentIndex = -1;
            selectDrawable(index);
        }
    }

    /**
     * A copy of the constant state, for mutate.
     */
    abstract DrawableContainerState cloneConstantState();

    /**
     * Shows the child at index, or none for -1. Returns whether the selection changed.
     */
    boolean selectDrawable(int index) {
        if (index == this.currentIndex) {
            return false;
        }
        this.currentIndex = index;
        // An index at or past count but inside the array reads a null slot, so nothing is shown;
        // an index past the array's length throws ArrayIndexOutOfBoundsException.
        this.current = index < 0 ? null : this.containerState.children[index];
        if (this.current != null) {
            // The newly shown child takes the container's current state and bounds, because it
            // missed any onStateChange and onBoundsChange calls made while it was hidden.
            this.current.setState(getState());
            this.current.setBounds(getBounds());
        }
        invalidateSelf();
        return true;
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        // Reports whether the shown child changed for the new state; with no child, false.
        return this.current != null && this.current.setState(stateSet);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (this.current != null) {
            this.current.setBounds(bounds);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.current != null) {
            this.current.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (this.current != null) {
            this.current.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (this.current != null) {
            this.current.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // With no child shown, the container reports TRANSPARENT, matching the fact that draw
        // paints nothing.
        return this.current == null ? PixelFormat.TRANSPARENT : this.current.getOpacity();
    }

    @Override
    public Drawable getCurrent() {
        return this.current;
    }

    @Override
    public ConstantState getConstantState() {
        return this.containerState;
    }

    @Override
    public Drawable mutate() {
        // Drawable.mutate returns this drawable, so the block runs once, guarded by mutated. The
        // state's mutate runs on the clone before setConstantState installs it, so the current
        // index is re-selected from an already private copy.
        if (!this.mutated && super.mutate() == this) {
            DrawableContainerState state = cloneConstantState();
            state.mutate();
            setConstantState(state);
            this.mutated = true;
        }
        return this;
    }

    abstract static class DrawableContainerState extends ConstantState {
        /**
         * Slots from count to the end of the array are null, and addChild grows the array before
         * count can reach past it.
         */
        private Drawable[] children;
        private int count;

        /**
         * A null orig starts empty; a copy gets orig's children, each made anew from its own
         * constant state where it has one.
         */
        DrawableContainerState(DrawableContainerState orig, DrawableContainer owner,
                               Resources res) {
            if (orig == null) {
                this.children = new Drawable[10];
                return;
            }
            // The copy keeps orig's capacity, so later addChild calls grow it at the same counts
            // as orig.
            this.children = new Drawable[orig.children.length];
            this.count = orig.count;
            for (int i = 0; i < this.count; i++) {
                // A child without a constant state is not copied, so the same object sits in both
                // states.
                ConstantState childState = orig.children[i].getConstantState();
                this.children[i] = childState != null ? childState.newDrawable(res) : orig.children[i];
            }
        }

        int getCapacity() {
            return this.children.length;
        }

        int getChildCount() {
            return this.count;
        }

        /**
         * Adds a child and returns its index, growing the storage through growArray when it is
         * full.
         */
        int addChild(Drawable child) {
            if (this.count == this.children.length) {
                // Grows by ten slots: a full array of 10 becomes 20, and the eleventh child goes
                // to index 10.
                growArray(this.count, this.count + 10);
            }
            this.children[this.count] = child;
            // Returns the index before the increment, so the first child gets 0.
            return this.count++;
        }

        void growArray(int oldSize, int newSize) {
            Drawable[] children = new Drawable[newSize];
            // Only oldSize entries are copied; addChild passes count, the filled part.
            System.arraycopy(this.children, 0, children, 0, oldSize);
            this.children = children;
        }

        void mutate() {
            for (int i = 0; i < this.count; i++) {
                // Each slot takes what mutate returns, since a child's mutate may give back a
                // different drawable.
                this.children[i] = this.children[i].mutate();
            }
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }
    }
}
