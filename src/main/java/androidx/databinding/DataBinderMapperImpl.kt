package androidx.databinding

import android.view.View

/**
 * The project's registry of binding classes, which DataBindingUtil reads: layout activity_set_zhi is
 * bound by com.obdara.hledo.databinding.ActivitySetZhiBinding(root), as the binding compiler names them.
 */
object DataBinderMapperImpl {
    @JvmStatic
    fun getDataBinder(view: View, layoutId: Int): ViewDataBinding {
        val name = view.resources.getResourceEntryName(layoutId).split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) }
        return Class.forName("com.obdara.hledo.databinding.${name}Binding").getConstructor(View::class.java).newInstance(view) as ViewDataBinding
    }
}
