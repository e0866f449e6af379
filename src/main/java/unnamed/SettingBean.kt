package unnamed

/** The rows of the setting pages. */
class SettingBean {
    /** A row: its title, a red dot while tip has text, an icon address, and the page it opens. */
    class SettingItem(val title: String, val tip: String? = null, val icon: String = "", val url: String = "")
}
