// Stand-in for the synthetic view accessors that the Kotlin Android Extensions compiler plugin
// generates for layout activity_password (the plugin can't run in this Maven build). Only the
// names ui/auth/PasswordActivity.kt uses; types as in databinding/ActivityPasswordBinding.java.
package kotlinx.android.synthetic.main.activity_password

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.coordinatorlayout.widget.CoordinatorLayout
import dk.obmenex.jobindex.ui.auth.views.ErrorView
import dk.stepstone.StepStone.R

val Activity.auth_password_password_field: EditText get() = findViewById(R.id.auth_password_password_field)
val Activity.auth_password_password_confirm_field: EditText get() = findViewById(R.id.auth_password_password_confirm_field)
val Activity.auth_password_error: ErrorView get() = findViewById(R.id.auth_password_error)
val Activity.auth_password_terms_checkbox: AppCompatCheckBox get() = findViewById(R.id.auth_password_terms_checkbox)
val Activity.auth_password_terms_textView: TextView get() = findViewById(R.id.auth_password_terms_textView)
val Activity.auth_password_title: TextView get() = findViewById(R.id.auth_password_title)
val Activity.auth_password_action_create: Button get() = findViewById(R.id.auth_password_action_create)
val Activity.auth_password_aciton_logout: Button get() = findViewById(R.id.auth_password_aciton_logout)
val Activity.auth_password_progress: ProgressBar get() = findViewById(R.id.auth_password_progress)
val Activity.termsContainer: LinearLayout get() = findViewById(R.id.termsContainer)
val Activity.coordinator: CoordinatorLayout get() = findViewById(R.id.coordinator)
