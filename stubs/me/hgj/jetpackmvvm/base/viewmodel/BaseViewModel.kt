// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, not served): the ViewModel base the app extends.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
