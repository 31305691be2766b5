/*
 * Base activity that finds its data-binding class through reflection on the subclass's type
 * argument, inflates it, sets it as the content view and then calls initView. It also wraps the
 * Activity Result API so that a subclass can pass a callback with each launch.
 */
package cn.co.alridor.smartGLINK.common.main.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {

    protected lateinit var mBinding: B

    protected lateinit var mThis: AppCompatActivity

    /**
     * Requires the direct superclass to be BaseActivity with a concrete binding class; otherwise
     * the ParameterizedType cast or the [0] lookup fails.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mThis = this

        // inflate the binding class given as the first type argument of the subclass
        mBinding = (this::class.java.genericSuperclass as ParameterizedType).actualTypeArguments.mapNotNull { p ->
            p as? Class<*>
        }[0].getDeclaredMethod("inflate", LayoutInflater::class.java).invoke(
            null,
            layoutInflater,
        ) as B

        setContentView(mBinding.root)

        // Runs after setContentView, so subclasses can use mBinding inside initView.
        initView()
    }

    private var activityResultBlock: (ActivityResult) -> Unit = {}
    /**
     * Registered in a field initializer, before the activity starts, as the result API requires;
     * this one launcher serves every call.
     */
    private val resultApi: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        activityResultBlock.invoke(it)
    }

    /**
     * same as [startActivityForResult]
     */
    protected fun startActivityForResult(intent: Intent, resultBlock: (ActivityResult) -> Unit) {
        // Only one callback is stored, so a second call made before the first result arrives
        // replaces it.
        this.activityResultBlock = resultBlock
        resultApi.launch(intent)
    }

    protected abstract fun initView()
}
