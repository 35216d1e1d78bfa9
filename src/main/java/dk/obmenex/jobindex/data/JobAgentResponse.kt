/*
 * Response wrapping one JobAgent, null if absent.
 */
package dk.obmenex.jobindex.data

class JobAgentResponse {
    var jobagent: JobAgent? = null
}
