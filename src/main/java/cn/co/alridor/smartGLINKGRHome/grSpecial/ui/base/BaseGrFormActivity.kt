/*
 * Gives form screens a view binding built by reflection and a lifecycle they report themselves.
 * onCreate finds the binding class from the subclass's type argument, inflates it and shows its
 * root. It then stores acfAction in formParams under formId and only then calls initView. Each
 * Activity callback moves the LifecycleRegistry to the matching state, so observers of this owner
 * follow the screen's visibility.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.ui.base

import android.os.Bundle
import android.os.PersistableBundle
import android.view.LayoutInflater

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import cn.co.alridor.smartGLINKGRHome.activity.BaseFormActivity

import java.lang.reflect.ParameterizedType

abstract class BaseGrFormActivity<B : ViewDataBinding>(val acfAction: String) : BaseFormActivity(), LifecycleOwner {

    /**
     * 页面基础绑定对象
     */
    protected lateinit var mBinding: B

    /**
     * 当前页面自身
     */
    protected lateinit var mThis: BaseFormActivity

    // 使用LifecycleRegistry管理生命周期
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Every observer gets this registry, and its state changes only through the callback overrides
     * below.
     */
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        mThis = this
        // 基础绑定对象初始化
        (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
            .filterIsInstance<Class<*>>()[0]
            .getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater)
            .let {
                // The object comes from the binding class's static inflate(LayoutInflater). The
                // subclass must directly extend this class with a concrete binding type:
                // BaseGrFormActivity<ActivityFooBinding> gives
                // ActivityFooBinding.inflate(layoutInflater). Otherwise the cast to
                // ParameterizedType or the [0] lookup throws.
                @Suppress("UNCHECKED_CAST")
                it as B
            }
            .also {
                // mBinding is set before setContentView and initView, so initView may use it.
                mBinding = it
            }
            .also {
                setContentView(it.root)
                if (formParams == null) {
                    formParams = Bundle()
                }
                formParams.putString("formId", acfAction)
                // 初始化界面
                initView()
            }
    }


    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        // 瞄准CREATED阶段
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onStart() {
        super.onStart()
        // 新增STARTED阶段（可见但不可交互）
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onResume() {
        super.onResume()
        // 进入RESUMED阶段（可交互）
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    /**
     * The state drops before super runs, so observers react before the base class pauses.
     */
    override fun onPause() {
        // 回退到STARTED阶段（可见但不可交互）
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        super.onPause()
    }

    override fun onStop() {
        // 回退到CREATED阶段
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        super.onStop()
    }

    override fun onDestroy() {
        // 标记销毁
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        super.onDestroy()
    }


    /**
     * 页面初始化
     */
    protected abstract fun initView()

}
