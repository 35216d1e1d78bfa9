/*
 * Maps each listed name to a fixed int id. There are 79 public static constants, numbered from 0
 * to 78 with no gaps and sorted by character code, so uppercase letters come before lowercase ones
 * and before underscore. The class holds no state and no methods, and other code refers to an id
 * by its constant name. Each value must stay unique, since two names sharing an id could no longer
 * be told apart by code that compares ids.
 */
package dk.obmenex.jobindex;

public class BR {
  /**
   * Id 0 is held by _all, ahead of every named id, so the named ids start at 1.
   */
  public static final int _all = 0;

  public static final int address = 1;

  public static final int anonymous = 2;

  public static final int application = 3;

  public static final int applied = 4;

  public static final int canEdit = 5;

  public static final int companynameText = 6;

  public static final int cvContact = 7;

  /**
   * cvContact and cv_contact differ only by case and underscore, yet they are separate ids, 7 and
   * 8, so code using one does not match the other.
   */
  public static final int cv_contact = 8;

  public static final int description = 9;

  public static final int editAgentMode = 10;

  public static final int enableCompact = 11;

  public static final int errorMessage = 12;

  public static final int expanded = 13;

  public static final int feedback_state = 14;

  public static final int footerText = 15;

  public static final int hasCompanies = 16;

  public static final int hasError = 17;

  public static final int hasGeoAreas = 18;

  public static final int hasJobagent = 19;

  public static final int hasRadius = 20;

  public static final int hasSubcategories = 21;

  public static final int header = 22;

  public static final int isArchived = 23;

  public static final int isBlocked = 24;

  public static final int isCompact = 25;

  public static final int isEmpty = 26;

  public static final int isExpired = 27;

  public static final int isFirstItem = 28;

  public static final int isLastItem = 29;

  public static final int isLoading = 30;

  public static final int isLoggedIn = 31;

  public static final int isPdfFile = 32;

  public static final int isSelected = 33;

  public static final int is_local = 34;

  /**
   * isLoggedIn (31) and is_logged_in (35) are likewise distinct ids, and the sort order places
   * other names between them.
   */
  public static final int is_logged_in = 35;

  public static final int job = 36;

  public static final int jobCount = 37;

  public static final int message = 38;

  public static final int missingCoverletter = 39;

  public static final int missingCoverletterString = 40;

  public static final int missingCv = 41;

  public static final int missingCvString = 42;

  public static final int myJob = 43;

  /**
   * myJob, myjob and myjob_applied take 43, 44 and 45, because uppercase J sorts before lowercase
   * j and a name sorts before any longer name it begins.
   */
  public static final int myjob = 44;

  public static final int myjob_applied = 45;

  public static final int name = 46;

  public static final int newFeedbackStatus = 47;

  public static final int noResults = 48;

  public static final int playServicesIsAvailable = 49;

  public static final int profilePhotoUrl = 50;

  public static final int push_enabled = 51;

  public static final int radius = 52;

  public static final int rating = 53;

  public static final int saved = 54;

  public static final int savedSearches = 55;

  public static final int savedSearchesCollapsed = 56;

  public static final int saving = 57;

  public static final int savingJobagent = 58;

  public static final int search = 59;

  public static final int searchHandler = 60;

  public static final int searchText = 61;

  public static final int selected = 62;

  public static final int showAppRating = 63;

  public static final int showArrow = 64;

  public static final int showBottomButtons = 65;

  public static final int showExpired = 66;

  public static final int showMyjob = 67;

  public static final int showQuickApply = 68;

  public static final int showSpinner = 69;

  public static final int showViewed = 70;

  public static final int subcat = 71;

  public static final int supercat = 72;

  public static final int symbolManager = 73;

  public static final int text = 74;

  public static final int travelTimeMode = 75;

  public static final int type = 76;

  public static final int typeId = 77;

  /**
   * viewed is last, so 78 is both the highest id and the number of named entries after _all.
   */
  public static final int viewed = 78;
}
