package com.elvobex.im.ui.fragment

import com.elvobex.im.ui.adapter.NewestAdapter

// Lazy initializer that creates the NewestAdapter
internal object PublicBenefitFragmentMNewestAdapterClosure2 : () -> NewestAdapter {

    override fun invoke() = NewestAdapter()
}
