/*
 * RecyclerView adapter that shows header views, then data items, then footer views in one list.
 * The view type chooses the holder. Headers and footers go into a fresh FrameLayout holder. Data
 * items go into a holder whose binding is inflated by reflection from the subclass's second type
 * argument. On binding, the adapter position minus the header count gives the data index passed to
 * the subclass's onBindView.
 */
package cn.co.alridor.smartGLINK.common.main.ui.base

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.co.alridor.smartGLINK.common.main.dp2px
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

abstract class BaseAdapter<T, B : ViewDataBinding> @JvmOverloads constructor(
    ctx: Context,
    data: MutableList<T> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @Suppress("PropertyName")
    private var VIEW_TYPE_NORMAL = 0

    // "inflate" of the binding class given as the second type argument of the subclass
    private val mAdapterBindingCreator: Method by lazy {
        (this::class.java.genericSuperclass as ParameterizedType).actualTypeArguments.mapNotNull { p ->
            p as? Class<*>
        }[1].getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
    }

    private val mUiHandler = Handler(Looper.getMainLooper())
    /**
     * Views given to addHeader and addFooter; each one is moved into whichever holder binds its
     * position.
     */
    private val mHeaderList = mutableListOf<View>()
    private val mFooterList = mutableListOf<View>()

    @Suppress("PropertyName")
    private val VIEW_TYPE_FOOTER = 1
    @Suppress("PropertyName")
    private val VIEW_TYPE_HEADER = -1

    protected val mCtx = ctx
    /**
     * Keeps the list passed to the constructor itself, so setData and addData change that same
     * list.
     */
    private val mData = data

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Header and footer holders start as empty FrameLayouts; the real view is attached in
            // onBindViewHolder.
            VIEW_TYPE_HEADER, VIEW_TYPE_FOOTER -> HFViewHolder(FrameLayout(mCtx).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })

            VIEW_TYPE_NORMAL -> {
                // Calls the binding's static inflate(inflater, parent, false), so the row gets
                // layout params from the parent without being attached to it.
                val b = mAdapterBindingCreator.invoke(
                    null,
                    LayoutInflater.from(mCtx),
                    parent,
                    false
                ) as B
                ThisViewHolder(b)
            }

            else -> HFViewHolder(FrameLayout(mCtx).apply {
                // Any other view type gives a visible white placeholder row with error text
                // instead of throwing.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                background = ColorDrawable(Color.WHITE)
                setPadding(10.dp2px(), 10.dp2px(), 10.dp2px(), 10.dp2px())
                addView(TextView(mCtx).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    text = "error item : unexpected view type"
                })
            })
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Example with 2 headers, 5 items and 1 footer: itemCount is 8, positions 0–1 are
            // headers, 7 is the footer because 7 >= 8 - 1, and 2–6 are data rows.
            position < mHeaderList.size -> {
                VIEW_TYPE_HEADER
            }

            position >= itemCount - mFooterList.size -> {
                VIEW_TYPE_FOOTER
            }

            else -> {
                VIEW_TYPE_NORMAL
            }
        }
    }

    override fun getItemCount() = mData.size + mHeaderList.size + mFooterList.size

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ThisViewHolder<*> -> {
                (holder as ThisViewHolder<B>).apply {
                    // Index into the data list: position 3 with 2 headers binds mData[1].
                    cleanPosition = position - mHeaderList.size
                    onBindView(mData[cleanPosition])
                }
            }

            else -> {
                when (getItemViewType(position)) {
                    VIEW_TYPE_HEADER -> {
                        (holder as HFViewHolder).mCase.apply {
                            // Clears the holder, then detaches the header from any earlier parent,
                            // because a view can have only one parent.
                            removeAllViews()
                            (mHeaderList[position].parent as? ViewGroup)?.removeView(mHeaderList[position])
                            addView(mHeaderList[position])
                        }
                    }

                    VIEW_TYPE_FOOTER -> {
                        (holder as HFViewHolder).mCase.apply {
                            removeAllViews()
                            // Footer index: with 2 headers and 5 items, position 7 maps to
                            // mFooterList[0].
                            val footer = mFooterList[position - mHeaderList.size - mData.size]
                            (footer.parent as? ViewGroup)?.removeView(footer)
                            addView(footer)
                        }
                    }
                }
            }
        }
    }

    /**
     * Subclasses implement this with the row holder as receiver, so aBinding and cleanPosition are
     * available directly.
     */
    abstract fun ThisViewHolder<B>.onBindView(item: T)

    fun addHeader(view: View) {
        mHeaderList.add(view)
        // The new header is last in the header block, and that is its adapter position.
        notifyItemInserted(mHeaderList.size - 1)
    }

    fun addFooter(view: View) {
        mFooterList.add(view)
        // itemCount already counts the new footer, so itemCount - 1 is its position.
        notifyItemInserted(itemCount - 1)
    }

    /**
     * A null list is ignored; otherwise the contents are replaced and every row is redrawn.
     */
    fun setData(data: List<T>?) {
        if (data != null) {
            mData.clear()
            mData.addAll(data)
            notifyDataSetChanged()
        }
    }

    /**
     * Appends, then redraws all rows instead of notifying only the inserted range.
     */
    fun addData(data: List<T>?) {
        if (data != null) {
            mData.addAll(data)
            notifyDataSetChanged()
        }
    }

    class HFViewHolder(val mCase: ViewGroup) : RecyclerView.ViewHolder(mCase)
    class ThisViewHolder<B : ViewDataBinding>(binding: B) : RecyclerView.ViewHolder(binding.root) {
        val aBinding = binding
        /**
         * Stays -1 until the holder is first bound.
         */
        var cleanPosition = -1
    }
}
