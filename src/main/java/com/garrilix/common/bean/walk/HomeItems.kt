package com.garrilix.common.bean.walk

/** The plainer rows of the home and me lists: a text, and an image or link where the row has one. */
open class HomeTextItem {
    var title: String? = null
    var img: String? = null
    var url: String? = null
}

class HomeSingleImageTask : HomeTextItem()
class HomeImageTask : HomeTextItem()
class HomeToolImageTask : HomeTextItem()
class HomeLotteryTask : HomeTextItem()
class HomeSignTask : HomeTextItem()
class ATMTaskInfo : HomeTextItem()
class NewHomeDoubleTask : HomeTextItem()
class HomeTaskCategoryTitle : HomeTextItem()
class HomeMeDivider

class NewHomeSingleTask {
    var data = DataBean()

    class DataBean {
        var list: MutableList<HomeTextItem>? = null
    }
}

class VideoTaskInfo {
    var data = DataBean()

    class DataBean {
        var remain_time = 0
    }
}

/** What the home page's step withdraw takes out. */
class HomeWithdrawMoneyInfo {
    var money = 0.0
    var withdraw_id: String? = null
    var type: String? = null
    var txType = 0
}

class SignRewardBean(var gold: Int = 0)
class FlowRewardBean(var gold: Int = 0)
