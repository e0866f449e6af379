package com.garrilix.common.app

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/** The app-wide events the pages share. */
class EventViewModel : BaseViewModel() {
    /** true when the 赢千元 challenge's time has run out. */
    val passTimeEndEvent = EventLiveData<Boolean>()
}

/** The one EventViewModel of the app. */
val eventViewModel: EventViewModel by lazy { EventViewModel() }
