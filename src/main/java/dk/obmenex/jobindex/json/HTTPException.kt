package dk.obmenex.jobindex.json

import org.json.JSONObject

/**
 * Carries the HTTP status code and the parsed JSON body along with the message.
 */
class HTTPException(message: String, val code: Int, val json: JSONObject) : Exception(message)
