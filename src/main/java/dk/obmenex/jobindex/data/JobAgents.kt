/*
 * Response holding a list of job agents, exposed to Java as a plain field.
 */
package dk.obmenex.jobindex.data

class JobAgents {
    @JvmField
    var jobagents: List<JobAgent>? = null
}
