package dk.obmenex.jobindex.data

/**
 * A company's rating: the score in stars (1 to 5) and how many ratings it comes from.
 */
class Rating {
    var score: Int = 0
    var ratings: Int = 0
}
