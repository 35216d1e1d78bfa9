/*
 * Shows a demo screen for the app's design system components, and is opened through the companion
 * start method. onCreate inflates the layout with data binding and sets up a text field whose
 * submit button opens a dialog. It loads sample company logos, including one from typed input, and
 * adds a labelled icon row for each drawable whose name starts with jix_. It then adds one file
 * sample and, last, configures the toolbar.
 */
package dk.obmenex.jobindex.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.ActivityDesignSystemBinding
import dk.obmenex.jobindex.ui.components.JixFile
import dk.obmenex.jobindex.ui.components.JixTextField
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.FlowLayout

import java.lang.reflect.Field

class DesignSystemActivity : BaseActivity() {
    /* Overview of design system elements.
       Use this to test and illustrate design system elements.
     */

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, DesignSystemActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflates and binds the layout; every binding field used below depends on this running
        // first.
        val binding = DataBindingUtil.setContentView<ActivityDesignSystemBinding>(
                this,
                R.layout.activity_design_system)

        /** Tester for textfield
         * **/

        /* Variant set in the activity */
        with(binding.jixTextfieldFilledFromActivity) {
            setLabel("Label from activity:")
            setHelptext("Helptext from activity")
            setPlaceholder("Placeholder from activity")
        }


        /* Show a popup with the field's text when submit is clicked */
        binding.submitTextfield.setOnClickListener {
            // Looks up the same text field the binding holds, so inside this block text and alerts
            // refer to that field.
            with (findViewById<JixTextField>(R.id.jix_textfield_filled_from_activity)) {
                val alertDialogBuilder = AlertDialog.Builder(this@DesignSystemActivity)
                alertDialogBuilder.setTitle("Du har klikket")
                alertDialogBuilder.setMessage(text)
                // Both dialog buttons set the field's alert message; only the negative button also
                // clears the typed text.
                alertDialogBuilder.setPositiveButton("ok") { _, _ ->
                    // Explicitly sets the alert message.
                    with (this@DesignSystemActivity.findViewById<JixTextField>(R.id.jix_textfield_filled_from_activity)) {
                        alerts = "Error"
                    }
                }
                alertDialogBuilder.setNegativeButton("slet", { _,_ ->
                    with (this@DesignSystemActivity.findViewById<JixTextField>(R.id.jix_textfield_filled_from_activity)) {
                        alerts = "Error"
                        text = ""
                    }
                })
                alertDialogBuilder.show()
            }
        }


        /**
         * Logo tests
         */

        binding.companyLogoDefaultB.setLogo("https://media.example/img/logo/company_logo.gif")

        // Passes a value that is not a URL, so the logo can be seen handling a bad source.
        binding.companyLogoDefaultC.setLogo("doesn't exist")

        binding.companyLogoLarge.setLogo("https://media.example/img/logo/company_logo.gif")

        // Applies whatever is typed to both the large and the default logo, so they can be
        // compared.
        binding.companyLogoCustomButton.setOnClickListener { _ ->
            val input = binding.companyLogoCustomText.text
            binding.companyLogoCustomLage.setLogo(input)
            binding.companyLogoCustomDefault.setLogo(input)
        }


        /* List every jix_ drawable together with its name */
        val drawableFields: Array<Field> = R.drawable::class.java.fields
        // The generated drawable class exposes one static int field per resource, which is why
        // getInt(null) below reads the resource id.
        for (f in drawableFields) {
            if (!f.name.startsWith("jix_"))
                continue
            val ll = LinearLayout(this)
            ll.orientation = LinearLayout.HORIZONTAL

            val iv = ImageView(this)
            iv.setImageResource(f.getInt(null))
            iv.setPadding(10, 10, 10, 10)
            // Converts 30 dp to pixels with the system density; for example, density 2.0 gives 60
            // px.
            val px = 30 * Resources.getSystem().displayMetrics.density
            iv.layoutParams = FlowLayout.LayoutParams(px.toInt(), px.toInt())

            ll.addView(iv)

            val tv = TextView(this)
            tv.text = f.name
            // The single-argument setTextAppearance needs API 23, and here it runs only above that
            // level; otherwise the default text look stays.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                tv.setTextAppearance(R.style.jixNormalText)
            }

            ll.addView(tv)

            binding.jixIconSamples.addView(ll)
        }

        val fileContainer = findViewById<LinearLayout>(R.id.jix_file_container)
        // Clears the container first, so that exactly one file sample is shown.
        fileContainer.removeAllViews()
        JixFile(this, "Dansk flag.png", null, "https://media.example/img/flags/dk.png").apply {
            setOnDeleteListener {
                // Deleting the sample removes it from the container.
                fileContainer.removeView(this)
            }
            fileContainer.addView(this)
        }

        // Runs after setContentView, since the toolbar must already exist in the inflated layout.
        ActivityUtils.setActionBar(this, R.id.toolbar, true)
        ActivityUtils.setActionBarTitle(this, "Design System Overview")
    }
}
