// Stand-in for the recyclerview divider library's GridLayoutDivider (a renamed copy no registry serves):
// spacing between the rows and columns of a linear or grid list, and at its edges, painted in the given colours.
package com.vellalor.sdk.widget.recyclerview.itemDecoration.decorations;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutDivider extends RecyclerView.ItemDecoration {
    private final Builder b;
    private final Paint paint = new Paint();

    private GridLayoutDivider(Builder builder) {
        b = builder;
    }

    @Override
    public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spans = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int column = position % spans;
        int side = b.sideThickness;
        // rows run along the orientation (vertical: rows one under another); columns share the side spacing
        int lead = b.lrEdges ? side - column * side / spans : column * side / spans;
        int trail = b.lrEdges ? (column + 1) * side / spans : side - (column + 1) * side / spans;
        int before = position < spans ? (b.topEdge ? b.thickness : 0) : 0;
        int after = position >= (count - 1) / spans * spans ? (b.bottomEdge ? b.thickness : 0) : b.thickness;
        if (b.orientation == RecyclerView.VERTICAL) {
            out.set(lead, before, trail, after);
        } else {
            out.set(before, lead, after, trail);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(offsets, child, parent, state);
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), btm = child.getBottom();
            paint.setColor(b.orientation == RecyclerView.VERTICAL ? b.color : b.sideColor);
            c.drawRect(l - offsets.left, t - offsets.top, r + offsets.right, t, paint);
            c.drawRect(l - offsets.left, btm, r + offsets.right, btm + offsets.bottom, paint);
            paint.setColor(b.orientation == RecyclerView.VERTICAL ? b.sideColor : b.color);
            c.drawRect(l - offsets.left, t, l, btm, paint);
            c.drawRect(r, t, r + offsets.right, btm, paint);
        }
    }

    public static class Builder {
        private int orientation = RecyclerView.VERTICAL;
        private boolean topEdge;
        private boolean bottomEdge;
        private boolean lrEdges;
        private int color;
        private int sideColor;
        private int thickness;
        private int sideThickness;

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder drawTopEdgeDivider(boolean draw) {
            topEdge = draw;
            return this;
        }

        public Builder drawBottomEdgeDivider(boolean draw) {
            bottomEdge = draw;
            return this;
        }

        public Builder drawLREdgesDivider(boolean draw) {
            lrEdges = draw;
            return this;
        }

        public Builder setDividerColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setSideDividerColor(int color) {
            sideColor = color;
            return this;
        }

        public Builder setDividerThickness(int px) {
            thickness = px;
            return this;
        }

        public Builder setSideDividerThickness(int px) {
            sideThickness = px;
            return this;
        }

        public GridLayoutDivider build() {
            return new GridLayoutDivider(this);
        }
    }
}
