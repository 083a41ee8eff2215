/*
 * Holds one coupon row. bind shows a publicly visible coupon's code twice along with its offer
 * text, and wires a copy action and an apply action; a coupon that is not publicly visible
 * collapses the row to zero height instead.
 */
package app.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Coupon;
import app.params.AppUtils;

import com.drarorio.R;
import com.drarorio.ui.activity.CouponsActivity;

public class CouponViewHolder extends RecyclerView.ViewHolder {

    private TextView codeView;
    private TextView codeCopyView;
    private TextView offerView;
    private TextView applyView;

    public CouponViewHolder(View itemView) {
        super(itemView);
        codeView = itemView.findViewById(R.id.tv_coupon_name);
        codeCopyView = itemView.findViewById(R.id.tv_coupon_name_copy);
        offerView = itemView.findViewById(R.id.tv_offer);
        applyView = itemView.findViewById(R.id.tv_apply);
    }

    public void bind(Coupon coupon) {
        if (coupon != null) {
            if (coupon.isPublicVisible()) {
                codeView.setText(coupon.getCouponCode());
                // The copy view takes its text from the code view just set, so the two always
                // match.
                codeCopyView.setText(codeView.getText().toString());
                offerView.setText(AppUtils.getOfferTitle(coupon));
                codeCopyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Copies the coupon code itself, passing "Code Copied" as the third
                        // argument to AppUtils.copyToClipboard.
                        AppUtils.copyToClipboard(itemView.getContext(), "" + coupon.getCouponCode(), "Code Copied");
                    }
                });
                applyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Apply assumes the row's context is a CouponsActivity; any other host
                        // throws ClassCastException here.
                        CouponsActivity cActivity = ((CouponsActivity) view.getContext());
                        cActivity.onCouponSelected(coupon);

                    }
                });
            } else {
                // A coupon that is not public keeps its adapter position but takes up no space on
                // screen.
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                layoutParams.height = 0;
                itemView.setLayoutParams(layoutParams);
            }
        }
    }
}
