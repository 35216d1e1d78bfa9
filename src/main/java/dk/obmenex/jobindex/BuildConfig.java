package dk.obmenex.jobindex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "dk.stepstone.StepStone";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "stepstone";
  public static final int VERSION_CODE = 236;
  public static final String VERSION_NAME = "4.39.0";
}
