/*
 * Shows a detain dialog for one sku taken from the page config extras, and wires its buttons to
 * retry that purchase or close the page. bindState inflates the layout and publishes its root, so
 * it must run before onClose, which reads binding to fill in the text, banner and close button.
 * The page style from the config picks variants: styles 101 to 103 hide the bottom detail, 102
 * moves the close button, and 103 sends the close tap through DetainClickListener and reacts to a
 * cancelled purchase in onStatusChanged.
 */
package app.subscribe.page2

import android.util.TypedValue
import app.analysis.util.getApp
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.analysis.util.AppUtils
import app.pay.model.PeriodUnit
import app.pay.model.SubStatus
import app.subscribe.SubModel
import app.subscribe.SubPageInfo
import app.subscribe.SubPagePresenter
import app.util.FontHelper
import com.android.billingclient.api.BillingClient
import com.zalrelin.bottle.databinding.FragmentSubDetainDialogBinding
import com.zalrelin.bottle.engine.subscribe.sku.Sku
import com.main.page.MainActivity
import com.test.seekme.R
import java.util.Locale

class SubscribeDetainPage(subModel: SubModel) : SubPagePresenter(subModel) {

    lateinit var binding: FragmentSubDetainDialogBinding
    lateinit var targetSku: Sku
    var clicked = false

    override fun bindState(container: SubPageInfo) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_sub_detain_dialog,
            null,
            false
        )
        container.view = binding.root
    }


    override fun onClose() {
        val config = subModel.config
        val extras = config?.extras
        val gotSku = extras?.getParcelable<Sku?>("key_extra_sku")
        // Throws IllegalArgumentException when the config, its extras or the parcelable is
        // missing, so the page cannot show without an sku.
        targetSku = requireNotNull(gotSku) { "SubscribeDetainPage needs a non-null sku!" }

        val pageStyle = subModel.config?.pageStyle
        if(pageStyle == 101
            || pageStyle == 102
            || pageStyle == 103) {
            AppUtils.setGone(binding.tvSubBottomDetail)
        } else {
            // Weekly and yearly periods get their own text; any other unit, such as a month, falls
            // back to the monthly string, which is formatted with the sku price.
            val detail = when(targetSku.period.unit) {
                PeriodUnit.YEAR -> R.string.sub_detain_bottom_detail_year
                PeriodUnit.WEEK -> R.string.sub_detain_bottom_detail_week
                else -> R.string.sub_detain_bottom_detail_month
            }
            binding.tvSubBottomDetail.text = getStringArgs(detail, targetSku.price)
        }

        binding.secondaryText.setOnClickListener { subModel.applySku(targetSku, true) }
        binding.ivClose.setOnClickListener { finishPage() }
        // Falls back to 0.1 alpha when no config value is present.
        binding.ivClose.alpha = subModel.config?.closeBtnAlpha ?: 0.1f
        val language = Locale.getDefault().language
        // The match ignores case, so only an English locale shows the banner and hides the free
        // label.
        if ("en".equals(language, true)) {
            binding.secondImage.setImageResource(R.drawable.sub_detain_banner)
            AppUtils.setGone(binding.tvFree)
        } else {
            binding.secondImage.setImageResource(R.drawable.img_free)
            FontHelper.setFont(binding.tvFree, "fonts/oleo_script.ttf")
            AppUtils.setVisible(binding.tvFree)
        }

        when(pageStyle) {
            102 -> {
                // Move the close button to the start side of the layout.
                (binding.ivClose.layoutParams as ConstraintLayout.LayoutParams).apply {
                    endToEnd = ConstraintLayout.LayoutParams.UNSET
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    // Converts 10 dp to pixels with the app display metrics; at density 2.0 this
                    // gives 20, and toInt truncates any fraction.
                    marginStart = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        getApp().resources.displayMetrics
                    ).toInt()
                }
            }
            103 -> {
                // Replaces the finishPage listener set above, so the first tap retries the
                // purchase instead of closing.
                binding.ivClose.setOnClickListener(DetainClickListener(this))
            }
        }

        reportSku(targetSku)
    }

    override fun onStatusChanged(status: SubStatus) {
        val pageStyle = subModel.config?.pageStyle
        if(pageStyle == 103) {
            // Only a cancel by the user, and no other failure, opens MainActivity, and only when
            // the page was entered at startup.
            if(!status.isSuccess && status.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                if(subModel.entrance?.isStartup == true) {
                    MainActivity.start(subModel.subOwner.activity)
                }
            }
        }

    }

    override fun createSku(): Sku? {
        return null
    }

    override fun canAutoClose(): Boolean {
        return false
    }

}
