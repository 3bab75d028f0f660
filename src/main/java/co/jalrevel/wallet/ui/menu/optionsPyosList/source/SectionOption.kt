package co.jalrevel.wallet.ui.menu.optionsPyosList.source

/**
 * An entry of an options list: its card icon, title and description.
 */
interface SectionOption {
    var image: Int
    var name: String
    var description: String
}
