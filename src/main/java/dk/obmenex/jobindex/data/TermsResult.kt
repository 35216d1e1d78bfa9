/*
 * Wraps a Policy as a mutable, non-null terms property.
 */
package dk.obmenex.jobindex.data

import dk.obmenex.jobindex.model.Policy

class TermsResult(var terms: Policy)
