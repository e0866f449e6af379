package com.garrilix.common.event

import com.garrilix.common.bean.walk.TabBean

/** Asks the home screen to leave the tab from for the tab to. */
class TabSwitchEvent(val from: TabBean, val to: TabBean)
