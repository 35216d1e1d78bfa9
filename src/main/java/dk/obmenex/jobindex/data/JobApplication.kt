package dk.obmenex.jobindex.data

// Intentionally has no fields.
class JobApplication
