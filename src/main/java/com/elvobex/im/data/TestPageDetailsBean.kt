/*
 * Test paper detail: the paper title and its questions, each with a list of options.
 */
package com.elvobex.im.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 试卷详情
 */
data class TestPageDetailsBean(
    val data: List<Data>,
    val test_paper: TestPaper
) {
    /**
     * Only questions and options are Parcelable, so a question can be passed on without the paper;
     * select is var to record the chosen option.
     */
    @Parcelize
    data class Data(
        val id: Int,
        val options: List<Option>,
        val title: String
    ) : Parcelable {
        @Parcelize
        data class Option(
            val answer: String,
            val selected: String,
            var select: Boolean = false
        ) : Parcelable
    }

    data class TestPaper(
        val title: String
    )
}
