package com.garrilix.common.bean.qcjb

class GameTaskBean {
    class Result(var taskList: List<TaskItemBean>? = null) {
        /** status 0 not done, 1 reward to take, 2 taken; type 1 sign-in, 2/4/7 answer, 8 withdraw. */
        class TaskItemBean {
            var id: Int? = null
            var title: String? = null
            var red: String? = null
            var status: Int? = null
            var type: Int? = null
        }
    }

    /** A taken task reward. */
    class Reward {
        var red: String? = null
    }
}
