package cn.syteto.weatherlib.model

/**
 * A city of cities.json; [current] marks the city whose weather is shown.
 */
class City : Comparable<City> {
    var id: Int = 0
    var name: String = ""
    var locname: String = ""
    /** the city's name by language code */
    var displayName: Map<String, String> = emptyMap()
    var current: Boolean = false

    val isCurrent: Boolean
        get() = current

    override fun compareTo(other: City) = name.compareTo(other.name)
}
