/*
 * Builds a new SponsorAdapter with no arguments on each call.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.ui.adapter.SponsorAdapter

/** 书法 */
internal object CSCalligraphyFragmentMSpeciallySponsorAdapterClosure2 : () -> SponsorAdapter {

    override fun invoke() = SponsorAdapter()
}
