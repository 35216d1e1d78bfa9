/*
 * Empty common supertype letting subscribers match every quick-apply event with one type check.
 */
package dk.obmenex.jobindex.event;

public class QuickApplyBaseEvent {}
