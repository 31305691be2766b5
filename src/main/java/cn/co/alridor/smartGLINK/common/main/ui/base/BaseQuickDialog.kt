/*
 * Base dialog that inflates its view binding by reflection from the subclass's first type
 * argument, uses it as the content view and calls initView. onCreate reads the layout width and
 * height of the binding root, and show applies them to the window, so the dialog takes the size
 * declared on the layout's root.
 */
package cn.co.alridor.smartGLINK.common.main.ui.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import cn.co.alridor.smartGLINK.common.R
import java.lang.reflect.ParameterizedType

abstract class BaseQuickDialog<B : ViewBinding>(
    context: Context,
    theme: Int = R.style.CommonDialog
) : Dialog(context, theme) {

    private val mContext = context
    /**
     * Passed as parent to inflate so the root gets layout params built from its XML attributes;
     * the root is never attached to this container.
     */
    private val container = LinearLayout(context)

    // inflate the binding class given as the first type argument of the subclass
    @Suppress("UNCHECKED_CAST")
    protected val mBinding: B by lazy {
        (this::class.java.genericSuperclass as ParameterizedType).actualTypeArguments.mapNotNull { p ->
            p as? Class<*>
        }[0].getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java).invoke(
            null,
            layoutInflater,
            container,
            false,
        ) as B
    }

    /**
     * Window width and height; both stay -1, MATCH_PARENT, until onCreate runs.
     */
    private val size = arrayOf(-1, -1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read before setContentView; if the root has no layout params, -2, WRAP_CONTENT, is used.
        size[0] = mBinding.root.layoutParams?.width ?: -2
        size[1] = mBinding.root.layoutParams?.height ?: -2

        setContentView(mBinding.root)
        setCanceledOnTouchOutside(false)

        initView(mContext)
    }

    override fun show() {
        super.show()

        // Applied after super.show(), once the window is showing, and sets the size captured in
        // onCreate.
        window?.let {
            it.attributes.let { p ->
                p.width = size[0]
                p.height = size[1]
                it.attributes = p
            }
        }
    }

    abstract fun initView(ctx: Context)
}
