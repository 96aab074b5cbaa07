/*
 * Supplies a new StuDonationAdapter each time it is invoked, as a no-argument factory.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.ui.adapter.StuDonationAdapter

internal object PublicBenefitFragmentMStuDonationAdapterClosure2 : () -> StuDonationAdapter {
    override fun invoke() = StuDonationAdapter()
}
