package dk.obmenex.jobindex

/**
 * Value for streams where only the event counts, not what it carries.
 */
object Irrelevant
