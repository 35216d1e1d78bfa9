package dk.obmenex.jobindex

/**
 * Interface used to notify views that something must be executed when user is logged IN
 */
interface LoginBlockInterface {
    /**
     * Takes a Runnable, so both Java callers and Kotlin lambdas can supply the block.
     */
    fun setLoginBlock(block: Runnable)
}
