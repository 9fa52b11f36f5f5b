package eventdomain

/**
 * Uma programação de um evento; os horários vêm como "HH:mm:ss"
 */
data class EventSchedule(val name: String, val label: String, val period: Period) {
    data class Period(val start: Time, val end: Time)
    data class Time(val time: String)
}
