package dk.obmenex.jobindex.extensions

/** A valid password is a password consisting of at least six characters
 *  and matching at least two of the three following rules:
 *  a) Contains at least one upper case letter (A-Z)
 *  b) Contains at least one lower case letter (a-z)
 *  c) Contains at least one numeral (0-9)
 */
fun String.isPassword(): Boolean {
    var charCategoryCount = 0
    if(hasRequiredMinimumLength())
        // Length counts 10 and each category 1, so passing (> 11) needs the length and at least
        // two categories: "abc123" scores 12, "abcdefg" only 11.
        charCategoryCount+=10
    if(containsDigit())
        charCategoryCount++
    if(containsSmallCharacters())
        charCategoryCount++
    if(containsCapitalCharacters())
        charCategoryCount++

    return charCategoryCount > 11
}

fun String.hasRequiredMinimumLength(count: Int = 6): Boolean {
    // With the default count of 6 this builds "^.{6,}$", matching six or more characters.
    val pattern = "^.{$count,}$"
    return pattern.toRegex().matches(this)
}

fun String.containsDigit(): Boolean {
    return ".*\\d.*".toRegex().matches(this)
}

fun String.containsSmallCharacters(): Boolean {
    val pattern = ".*[a-z].*"
    return pattern.toRegex().matches(this)
}

fun String.containsCapitalCharacters(): Boolean {
    val pattern = ".*[A-Z].*"
    return pattern.toRegex().matches(this)
}

fun String.isEmail(): Boolean {
    return "[\\S*]+@[\\S*]+\\.[A-Za-z]{2,64}".toRegex().matches(this)
}

fun String.onlyDigits(): Boolean {
    val pattern = "^[0-9]+$"
    return pattern.toRegex().matches(this)
}
