/*
 * Declares a view model that adds no state or behaviour to BaseViewModel.
 */
package com.garrilix.qdjb.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class CheckInViewModel : BaseViewModel() {
}
