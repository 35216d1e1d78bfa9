package dk.obmenex.jobindex;

/**
 * A dummy class so that the dk.obmenex.jobindex.BR class is generated.
 */

public class DataBindingTriggerClass {}
