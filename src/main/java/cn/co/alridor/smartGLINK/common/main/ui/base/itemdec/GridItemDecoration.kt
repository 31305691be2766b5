/*
 * Gives items in a GridLayoutManager grid a gap between columns and between rows, with no gap at
 * the outer edges, and draws a rounded outline over each visible child. getItemOffsets reads the
 * span count the first time it runs and caches it in spanCount. It then sets each item's offsets
 * from its adapter position. onDrawOver draws after the children, using that cached spanCount and
 * the same two gap sizes. Each outline is stretched into the gap beside and above its child, so
 * the outlines show where the gaps are.
 */
package cn.co.alridor.smartGLINK.common.main.ui.base.itemdec

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.co.alridor.smartGLINK.common.main.dp2px

/**
 * @filename GridItemDecoration
 * 设置grid recyclerView的间距
 */
class GridItemDecoration(horizontal: Int, vertical: Int) : RecyclerView.ItemDecoration() {

    /**
     * Gap between columns, used directly as a pixel count in the offsets and outlines.
     */
    private val spaceHorizontal: Int by lazy { horizontal }

    private val spaceVertical: Int by lazy { vertical }

    /**
     * Cached span count, where -1 means it has not been read yet; it is read once, so a later
     * change to the layout manager's span count is not picked up.
     */
    private var spanCount = -1

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Other layout managers get no offsets, only an error log.
        if (parent.layoutManager is GridLayoutManager) {
            if (spanCount == -1) {
                spanCount = (parent.layoutManager as GridLayoutManager).spanCount
            }
            // The item's position in the adapter, not its index among the visible children,
            // decides its row and column.
            val index = parent.getChildAdapterPosition(view)
            // 上边距：除了第一行的item都有，其他的高度都是verticalSpace
            if (index >= spanCount) {
                // Only the first row (positions below spanCount) has no top gap, so each gap
                // between rows is exactly spaceVertical.
                outRect.top = spaceVertical
            }
            // 左边距：除了第一个item会用，其他的是递增的，根据和item左边距的个数乘以 1/spanCount*spaceHorizontal
            val column = index % spanCount
            if (column == 0) { // 第一个
                outRect.left = 0
            } else {
                // The left offset grows with the column and the right offset shrinks, so every
                // item loses the same total width. With spanCount 3 and spaceHorizontal 30,
                // columns 0, 1 and 2 get left/right of 0/20, 10/10 and 20/0, so each gap between
                // columns is 20+10 = 10+20 = 30.
                outRect.left = (column * 1.0f * spaceHorizontal / spanCount).toInt()
            }
            // The last column gets 0 on the right, so the grid has no outer right margin.
            outRect.right = ((spanCount - column - 1) * 1.0f * spaceHorizontal / spanCount).toInt()
        } else {
            Log.e("GridItemDecoration", "layoutManager isn't GridLayoutManager")
        }
    }

    /**
     * A new Paint is made on every draw. Each outline is inset by 1dp so the 2dp stroke stays near
     * the child's bounds.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.childCount
        val paint = Paint()
        // 设置style为空心矩形
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2.dp2px().toFloat()
        paint.color = Color.parseColor("#ff0000")
        var rectF = RectF()
        for (i in 0 until count) {
            val child: View = parent.getChildAt(i)
            // Colours alternate by child index among the visible children, not by adapter
            // position.
            paint.color = if (i % 2 == 0) {
                Color.parseColor("#ff0000")
            } else {
                Color.parseColor("#4169e1")
            }
            // The first child's outline extends right by spaceHorizontal to cover the gap after
            // it.
            if (i == 0) {
                rectF = RectF(
                    child.left.toFloat() + 1.dp2px(),
                    child.top.toFloat() + 1.dp2px(),
                    child.right.toFloat() + spaceHorizontal - 1.dp2px(),
                    child.bottom.toFloat() - 1.dp2px()
                )
            } else {
                // Other children in the first row extend left over the gap before them. The row
                // and column here come from the child index, which matches the grid only when the
                // first visible child sits in column 0.
                if (i < spanCount) {
                    rectF = RectF(
                        child.left.toFloat() - spaceHorizontal + 1.dp2px(),
                        child.top.toFloat() + 1.dp2px(),
                        child.right.toFloat() - 1.dp2px(),
                        child.bottom.toFloat() - 1.dp2px()
                    )
                } else {
                    // In later rows, column-0 children extend up and right, and all other children
                    // extend up and left, so the vertical gap is covered too.
                    rectF = if ((i % spanCount) == 0) {
                        RectF(
                            child.left.toFloat() + 1.dp2px(),
                            child.top.toFloat() - spaceVertical + 1.dp2px(),
                            child.right.toFloat() + spaceHorizontal - 1.dp2px(),
                            child.bottom.toFloat() - 1.dp2px()
                        )
                    } else {
                        RectF(
                            child.left.toFloat() - spaceHorizontal + 1.dp2px(),
                            child.top.toFloat() - spaceVertical + 1.dp2px(),
                            child.right.toFloat() - 1.dp2px(),
                            child.bottom.toFloat() - 1.dp2px()
                        )
                    }
                }
            }
            // Corners are rounded with a 10dp radius on both axes.
            c.drawRoundRect(rectF, 10.dp2px().toFloat(), 10.dp2px().toFloat(), paint)
        }
    }

}
