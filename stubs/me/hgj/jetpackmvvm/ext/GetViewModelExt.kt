// Stand-in for JetpackMvvm's ViewModel helper (me.hgj.jetpackmvvm, not served): the ViewModel class a
// page names as its first type argument.
package me.hgj.jetpackmvvm.ext

import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): VM = (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as VM
