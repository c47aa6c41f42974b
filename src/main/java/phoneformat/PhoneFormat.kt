package phoneformat

/** A phone's digits as +C (XXX) XXX-XX-XX when it has eleven of them, else as typed. */
fun formatPhone(phone: String): String {
    val d = phone.filter { it.isDigit() }
    if (d.length != 11) return phone
    return "+${d[0]} (${d.substring(1, 4)}) ${d.substring(4, 7)}-${d.substring(7, 9)}-${d.substring(9)}"
}
