/*
 * Fetches the public-benefit screens' remote data and exposes each result as LiveData. Each public
 * method builds a call, either an inline apiService lambda or a closure object made from its
 * arguments, and passes it to the request extension together with the holder whose ResultState
 * type matches that call. The calls share no state apart from these holders. Calling a method
 * again targets the same holder, so observers of that field receive each new result in turn.
 */
package com.elvobex.im.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elvobex.im.data.BenefitExhibitionMoreBean
import com.elvobex.im.data.BenefitInheritAllBean
import com.elvobex.im.data.BenefitInheritBean
import com.elvobex.im.data.BenefitLearnBean
import com.elvobex.im.data.BenefitLectureAllBean
import com.elvobex.im.data.BenefitLikeResultBean
import com.elvobex.im.data.BenefitMainBean
import com.elvobex.im.data.BenefitMainNewBean
import com.elvobex.im.data.BenefitProjectDetailsBean
import com.elvobex.im.data.BenefitShareBean
import com.elvobex.im.data.DonationDetailsBean
import com.elvobex.im.data.DonationPersonalListBean
import com.elvobex.im.data.DonationTrendAllBean
import com.elvobex.im.data.InheritAllBean
import com.elvobex.im.data.MyBenefitBean
import com.elvobex.im.data.MyDonationListBean
import com.elvobex.im.data.NewestBenefitBean
import com.elvobex.im.data.StuDonationAllBean
import com.elvobex.im.data.StuDonationDetailsBean
import com.elvobex.im.data.StuDonationSingleBean
import com.elvobex.im.data.StuHelpListBean
import com.elvobex.im.ext.request
import com.elvobex.im.net.ResultState
import com.elvobex.im.net.apiService

class PublicBenefitViewModel : BaseViewModel() {

    /**
     * Each holder below is paired with exactly one fetch method, and screens observe the field
     * that matches the data they show.
     */
    val benefitMainBeans = MutableLiveData<ResultState<BenefitMainBean>>()
    val newestBenefitBeans = MutableLiveData<ResultState<NewestBenefitBean>>()
    val donationTrendAllBeans = MutableLiveData<ResultState<DonationTrendAllBean>>()
    val benefitLearnBeans = MutableLiveData<ResultState<BenefitLearnBean>>()
    val benefitInheritBeans = MutableLiveData<ResultState<BenefitInheritBean>>()
    val inheritAllBeans = MutableLiveData<ResultState<InheritAllBean>>()
    /**
     * Only getBenefitExhibitionAll fills this holder; no inherit-named method writes to it.
     */
    val benefitInheritAllBeans = MutableLiveData<ResultState<BenefitInheritAllBean>>()
    val benefitLectureAllBeans = MutableLiveData<ResultState<BenefitLectureAllBean>>()
    val donationDetailsBeans = MutableLiveData<ResultState<DonationDetailsBean>>()
    val stuDonationAllBeans = MutableLiveData<ResultState<StuDonationAllBean>>()

    /**
     * These holders serve the student-donation, personal and project-detail calls further down,
     * and each is written only by its same-named getter.
     */
    val stuDonationDetailsBeans = MutableLiveData<ResultState<StuDonationDetailsBean>>()
    val stuDonationSingleBeans = MutableLiveData<ResultState<StuDonationSingleBean>>()
    val stuHelpListBeans = MutableLiveData<ResultState<StuHelpListBean>>()
    val donationPersonalListBeans = MutableLiveData<ResultState<DonationPersonalListBean>>()
    val myDonationListBeans = MutableLiveData<ResultState<MyDonationListBean>>()
    val benefitMainNewBeans = MutableLiveData<ResultState<BenefitMainNewBean>>()
    val myBenefitBeans = MutableLiveData<ResultState<MyBenefitBean>>()
    val benefitProjectDetailsBeans = MutableLiveData<ResultState<BenefitProjectDetailsBean>>()
    val benefitLikeResultBeans = MutableLiveData<ResultState<BenefitLikeResultBean>>()
    val benefitShareBeans = MutableLiveData<ResultState<BenefitShareBean>>()
    val benefitExhibitionMoreBeans = MutableLiveData<ResultState<BenefitExhibitionMoreBean>>()

    fun getBenefitMain() {
        // A new closure is built on every call, so no request object is reused between fetches.
        request (PublicBenefitViewModelGetBenefitMainClosure(),benefitMainBeans)
    }

    fun getNewestBenefit(page: Int) {
        // The page number is forwarded unchanged, and this class keeps no current page, so the
        // caller must track and advance it between loads.
        request(PublicBenefitViewModelGetNewestBenefitClosure(page),newestBenefitBeans)
    }

    fun getDonationTrendAll(page: Int) {
        request( PublicBenefitViewModelGetDonationTrendAllClosure(page),donationTrendAllBeans)
    }

    fun getBenefitLearn(page: Int) {
        request(PublicBenefitViewModelGetBenefitLearnClosure(page),benefitLearnBeans)
    }

    fun getBenefitInherit() {
        // Takes no parameters and always sends null and 2, so every call makes the same request
        // and replaces the previous inheritBean result.
        request({apiService.getBenefitInherit(null,2)},benefitInheritBeans)
    }

    fun getInheritAll(page: Int) {
        request (PublicBenefitViewModelGetInheritAllClosure(page),inheritAllBeans)
    }

    fun getBenefitExhibitionAll(page: Int) {
        // Forwards the page with a fixed second value of 8, which the caller cannot change.
        request({apiService.getBenefitExhibitionAll(page,8)},benefitInheritAllBeans)
    }

    fun getBenefitLectureAll(page: Int) {
        request(PublicBenefitViewModelGetBenefitLectureAllClosure(page),benefitLectureAllBeans)
    }

    fun getDonationDetails(id: Int) {
        // The id is passed straight into the closure without any check, so any Int, including zero
        // or a negative value, reaches the request.
        request (PublicBenefitViewModelGetDonationDetailsClosure(id),donationDetailsBeans)
    }

    fun getStuDonationAll(page: Int) {
        request(PublicBenefitViewModelGetStuDonationAllClosure(page),stuDonationAllBeans)
    }
    fun getStuDonationDetails(id: Int) {
        request(PublicBenefitViewModelGetStuDonationDetailsClosure(id),stuDonationDetailsBeans)
    }
    fun getStuDonationSingle(id: Int) {
        request(PublicBenefitViewModelGetStuDonationSingleClosure(id),stuDonationSingleBeans)
    }
    /**
     * The three Ints are forwarded in the order page, id, itemId, and the compiler cannot catch
     * swapped id and itemId because they share a type.
     */
    fun getStuHelpList(page:Int,id:Int,itemId:Int) {
        request(PublicBenefitViewModelGetStuHelpListClosure(page,id,itemId),stuHelpListBeans)
    }
    fun getDonationPersonal(page: Int,id: Int) {
        // The page and id are forwarded in this order, so both arguments must be given
        // positionally as page first.
        request(PublicBenefitViewModelGetDonationPersonalClosure(page,id),donationPersonalListBeans)
    }
    fun getMyDonationList(page: Int) {
        request(PublicBenefitViewModelGetMyDonationListClosure(page),myDonationListBeans)
    }
    fun getBenefitMainNew() {
        request(PublicBenefitViewModelGetBenefitMainNewClosure(),benefitMainNewBeans)
    }
    fun getMyBenefit() {
        request(PublicBenefitViewModelGetMyBenefitClosure(),myBenefitBeans)
    }
    fun getBenefitProjectDetails(id:Int) {
        request(PublicBenefitViewModelGetBenefitProjectDetailsClosure(id),benefitProjectDetailsBeans)
    }
    fun benefitLike(id: Int) {
        // Sends a request on every call, so repeated taps issue repeated like requests, and each
        // response is posted into benefitLikeResultBeans.
        request({apiService.benefitLike(id)},benefitLikeResultBeans)
    }
    fun getBenefitShare(id: Int) {
        request (PublicBenefitViewModelGetBenefitShareClosure(id),benefitShareBeans)
    }
    fun getBenefitExhibitionMore(page: Int){
        // Unlike getBenefitExhibitionAll, this sends only the page, and its results go to a
        // separate holder.
        request({apiService.getBenefitExhibitionMore(page)},benefitExhibitionMoreBeans)
    }
}
