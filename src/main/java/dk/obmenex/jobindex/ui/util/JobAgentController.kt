package dk.obmenex.jobindex.ui.util

import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.data.JobAgent
import dk.obmenex.jobindex.data.JobAgentResponse
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IJobAgent
import dk.obmenex.jobindex.model.JobAgentsCache
import dk.obmenex.jobindex.model.Query
import dk.obmenex.jobindex.tracking.TrackerDispatcher
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.ErrorHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import retrofit2.Response

/**
 * Creates, edits, switches on or off and deletes the user's job agents (saved searches that mail
 * new jobs), and tracks each change.
 */
object JobAgentController {

    /**
     * Switches the agent's mails on or off. The caller picks the schedulers.
     */
    fun changeJobagentStatus(id: Int, enabled: Boolean): Observable<JobAgent> {
        val jobagent = JsonObject()
        jobagent.addProperty("enabled", enabled)
        val body = JsonObject()
        body.add("jobagent", jobagent)
        return HTTPClient.service(IJobAgent::class.java)
            .change_jobagent(id, body)
            .doOnNext {
                if (enabled) tracker()?.trackJobagentActivated() else tracker()?.trackJobagentDeactivated()
            }
    }

    /**
     * Saves the query as a new job agent. The response is handed on as it is, so the caller can
     * tell a refused request; results arrive on the main thread.
     */
    fun createJobAgent(fragment: Fragment, query: Query): Observable<Response<JobAgentResponse>> {
        return HTTPClient.service(IJobAgent::class.java)
            .createJobagent(requestBody(query))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { response ->
                if (response.isSuccessful) tracker()?.trackJobagentCreated()
            }
    }

    /**
     * Stores the changed search of a library query (one that has a libraryId) in its job agent.
     * A refused request ends the stream with an HttpException; results arrive on the main thread.
     */
    fun editJobagent(fragment: Fragment, query: Query): Observable<JobAgentResponse> {
        return HTTPClient.service(IJobAgent::class.java)
            .editJobagent(query.libraryId!!, requestBody(query))
            .map { response ->
                if (!response.isSuccessful || response.body() == null) {
                    throw HttpException(response)
                }
                response.body()!!
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { tracker()?.trackJobagentUpdated() }
    }

    /**
     * Deletes the job agent of a library query, then reloads the job agent list and runs done
     * while the fragment is still added. A failure is reported and shown in the fragment, and the
     * list is reloaded so that a row removed by a swipe comes back.
     */
    fun deleteJobagent(fragment: Fragment, query: Query, done: Runnable?) {
        HTTPClient.service(IJobAgent::class.java)
            .deleteJobagent(query.libraryId!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                tracker()?.trackJobagentDeleted()
                JobAgentsCache.instance.reload()
                if (fragment.isAdded) {
                    done?.run()
                }
            }, { error ->
                LogErrorToSentryAction().accept(error)
                JobAgentsCache.instance.reload()
                fragment.context?.let { ErrorHelper.handleError(error, it) }
            })
    }

    /**
     * The query's request body, typed as IJobAgent takes it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun requestBody(query: Query): HashMap<String, Any> {
        return query.requestBody as HashMap<String, Any>
    }

    private fun tracker(): TrackerDispatcher? {
        return JobindexApplication.jixApplication?.getTracker()
    }
}
