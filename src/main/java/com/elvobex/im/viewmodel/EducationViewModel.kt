/*
 * Sends each education-screen server call by wrapping its arguments in a dedicated closure object
 * and handing that closure, with one MutableLiveData field of this class, to the imported request
 * function. Every method returns Unit, so screens get results only by observing the fields, each
 * typed as ResultState of a bean or of Any. Each method targets its own field, and a repeated
 * call, such as page 2 after page 1, feeds the same field as the earlier call. The methods read
 * none of the fields and share no other state, so no call here depends on an earlier one.
 */
package com.elvobex.im.viewmodel

import androidx.lifecycle.MutableLiveData

import com.elvobex.im.data.AnswerDetailsBean
import com.elvobex.im.data.AppreciateDetailsBean
import com.elvobex.im.data.AppreciateListBean
import com.elvobex.im.data.ArtAndCollectBean
import com.elvobex.im.data.ArtAppreciateListBean
import com.elvobex.im.data.CalligraphyAppreciateListBean
import com.elvobex.im.data.CalligraphyCateListBean
import com.elvobex.im.data.CalligraphyDetailsBean
import com.elvobex.im.data.CalligraphyDoLikeBean
import com.elvobex.im.data.CalligraphyFontMainBean
import com.elvobex.im.data.CalligraphyFontSearchBean
import com.elvobex.im.data.CalligraphyFontTitleBean
import com.elvobex.im.data.CalligraphyListBean
import com.elvobex.im.data.ChapterPracticeBean
import com.elvobex.im.data.CollectFontBean
import com.elvobex.im.data.CourseCollectBean
import com.elvobex.im.data.CourseCommentDetailsBean
import com.elvobex.im.data.CourseCommentListBean
import com.elvobex.im.data.EducationCommentBean
import com.elvobex.im.data.EducationCommentReplyBean
import com.elvobex.im.data.EducationCourseDetailsBean
import com.elvobex.im.data.EducationCourseLiveBean
import com.elvobex.im.data.EducationHomeBean
import com.elvobex.im.data.EducationMiddleCategoryBean
import com.elvobex.im.data.EducationMoreListBean
import com.elvobex.im.data.EducationSearchBean
import com.elvobex.im.data.FollowResultBean
import com.elvobex.im.data.HotFontBean
import com.elvobex.im.data.KnowledgeMainBean
import com.elvobex.im.data.KnowledgeMoreBean
import com.elvobex.im.data.LectureListBean
import com.elvobex.im.data.MiddleEducationBean
import com.elvobex.im.data.MockPaperListBean
import com.elvobex.im.data.MyAnswerRecordBean
import com.elvobex.im.data.MyCollectFontBean
import com.elvobex.im.data.MyCourseBean
import com.elvobex.im.data.MyCourseCollectBean
import com.elvobex.im.data.MyCourseOrderListBean
import com.elvobex.im.data.MyOrderCountBean
import com.elvobex.im.data.MyStudyRecordBean
import com.elvobex.im.data.PLEBean
import com.elvobex.im.data.PLEMoreBean
import com.elvobex.im.data.SubmitAnswerResultBean
import com.elvobex.im.data.TeacherDetailBean
import com.elvobex.im.data.TestPageDetailsBean
import com.elvobex.im.ext.request
import com.elvobex.im.net.ResultState

/**
 * The result fields are public MutableLiveData, not read-only LiveData, so any screen holding this
 * view model can also set their values.
 */
class EducationViewModel : BaseViewModel() {

    //教育首页
    val educationHomeBeans = MutableLiveData<ResultState<EducationHomeBean>>()

    //教育首页随机数据
    val educationRandomDatas = MutableLiveData<ResultState<EducationHomeBean.Tuijian>>()

    //教育更多
    val educationMoreListBeans = MutableLiveData<ResultState<EducationMoreListBean>>()

    //课程详情
    val educationCourseDetailsBeans = MutableLiveData<ResultState<EducationCourseDetailsBean>>()

    //教育视频播放
    val educationVideoPlayResult = MutableLiveData<ResultState<Any>>()

    //教育评论
    val educationCommentBeans = MutableLiveData<ResultState<EducationCommentBean>>()

    //教育评论
    val educationCommentReplyBeans = MutableLiveData<ResultState<EducationCommentReplyBean>>()

    //欣赏列表
    val appreciateListBeans = MutableLiveData<ResultState<AppreciateListBean>>()

    //艺术名欣赏列表
    val artAppreciateListBeans = MutableLiveData<ResultState<ArtAppreciateListBean>>()

    //收藏文章
    val artAndCollectBeans = MutableLiveData<ResultState<ArtAndCollectBean>>()

    //普乐儿首页
    val pLEBeans = MutableLiveData<ResultState<PLEBean>>()

    //普乐儿课程随机推荐
    val pufaRandomDatas = MutableLiveData<ResultState<PLEBean.Tuijian>>()

    //普乐儿课程列表
    val pLEMoreBeans = MutableLiveData<ResultState<PLEMoreBean>>()

    //我的课程
    val myCourseBeans = MutableLiveData<ResultState<MyCourseBean>>()

    //我的学习记录
    val myStudyRecordBeans = MutableLiveData<ResultState<MyStudyRecordBean>>()

    //课程订单
    val myCourseOrderListBeans = MutableLiveData<ResultState<MyCourseOrderListBean>>()

    //订单tips数量
    val myOrderCountBeans = MutableLiveData<ResultState<MyOrderCountBean>>()

    //我的收藏
    val myCourseCollectBeans = MutableLiveData<ResultState<MyCourseCollectBean>>()

    //删除收藏
    val delCollectResult = MutableLiveData<ResultState<Any>>()

    //知识大厅
    val knowledgeMainBeans = MutableLiveData<ResultState<KnowledgeMainBean>>()

    //题目详情
    val testPageDetailsBeans = MutableLiveData<ResultState<TestPageDetailsBean>>()

    //提交答案结果
    val submitAnswerResultBeans = MutableLiveData<ResultState<SubmitAnswerResultBean>>()

    //知识大厅更多
    val knowledgeMoreBeans = MutableLiveData<ResultState<KnowledgeMoreBean>>()

    //模拟试卷
    val mockPaperListBeans = MutableLiveData<ResultState<MockPaperListBean>>()

    //章节练习
    val chapterPracticeBeans = MutableLiveData<ResultState<ChapterPracticeBean>>()

    //中小学教育
    val middleEducationBeans = MutableLiveData<ResultState<MiddleEducationBean>>()

    //教育搜索
    val educationSearchBeans = MutableLiveData<ResultState<EducationSearchBean>>()

    //课程收藏
    val courseCollectBeans = MutableLiveData<ResultState<CourseCollectBean>>()

    //欣赏详情
    val appreciateDetailsBeans = MutableLiveData<ResultState<AppreciateDetailsBean>>()

    //教育中级分类
    val educationMiddleCategoryBeans = MutableLiveData<ResultState<EducationMiddleCategoryBean>>()

    //答题详情
    val answerDetailsBeans = MutableLiveData<ResultState<AnswerDetailsBean>>()

    //答题记录
    val myAnswerRecords = MutableLiveData<ResultState<MyAnswerRecordBean>>()

    //课程良园
    val courseCommentListBeans = MutableLiveData<ResultState<CourseCommentListBean>>()

    //点赞
    val giveCourseCommentLikeResult = MutableLiveData<ResultState<Any>>()

    //是否已关注
    val followResultBeans = MutableLiveData<ResultState<FollowResultBean>>()

    //关注
    val followResult = MutableLiveData<ResultState<Any>>()

    //评论
    val sendCourseCommentResult = MutableLiveData<ResultState<Any>>()

    //评论详情
    val courseCommentDetailsBeans = MutableLiveData<ResultState<CourseCommentDetailsBean>>()

    //发布帖子
    val publishCourseDynamicResult = MutableLiveData<ResultState<Any>>()

    //课程讲座
    val lectureListBeans = MutableLiveData<ResultState<LectureListBean>>()

    //名帖欣赏
    val calligraphyAppreciateListBeans =
        MutableLiveData<ResultState<CalligraphyAppreciateListBean>>()

    //名帖薪选分类
    val calligraphyCateListBeans = MutableLiveData<ResultState<CalligraphyCateListBean>>()

    //名帖薪选
    val calligraphyListBeans = MutableLiveData<ResultState<CalligraphyListBean>>()

    //搜藏字帖首页
    val calligraphyFontMainBeans = MutableLiveData<ResultState<CalligraphyFontMainBean>>()

    //搜藏字帖 总分类
    val calligraphyFontTitleBeans = MutableLiveData<ResultState<CalligraphyFontTitleBean>>()

    //搜藏字帖搜索
    val calligraphyFontSearchBeans = MutableLiveData<ResultState<CalligraphyFontSearchBean>>()

    //收藏单个字帖
    val collectFontBeans = MutableLiveData<ResultState<CollectFontBean>>()

    //我的收藏字帖
    val myCollectFontBeans = MutableLiveData<ResultState<MyCollectFontBean>>()

    //搜藏字帖详情
    val calligraphyDetailsBeans = MutableLiveData<ResultState<CalligraphyDetailsBean>>()

    //搜藏字帖详情点赞
    val calligraphyDoLikeResult = MutableLiveData<ResultState<CalligraphyDoLikeBean>>()

    //老师详情
    val teacherDetailBeans = MutableLiveData<ResultState<TeacherDetailBean>>()

    //热门字帖
    val hotFontBeans = MutableLiveData<ResultState<HotFontBean>>()

    //删除课程
    val delMyCourseOrderResult = MutableLiveData<ResultState<Any>>()

    //删除学习记录
    val delWatchHistoryResult = MutableLiveData<ResultState<Any>>()

    //课程直播
    val educationCourseLiveBeans = MutableLiveData<ResultState<EducationCourseLiveBean>>()

    //记录时长
    val recordCoursePlayResult = MutableLiveData<ResultState<Any>>()


    fun getEducationHome() {
        // There are no arguments, so every call builds an identical closure and its outcome goes
        // to educationHomeBeans.
        request(EducationViewModelGetEducationHomeClosure(), educationHomeBeans)
    }

    fun getEducationRandomData(id: Int) {
        // The field is typed as the nested EducationHomeBean.Tuijian, not the whole home bean, so
        // its observer gets only that part; id goes to the closure unchanged.
        request(EducationViewModelGetEducationRandomDataClosure(id), educationRandomDatas)
    }

    fun getEducationMoreList(page: Int, cid: Int, orderby: Int) {
        // page, cid and orderby go into the closure unchecked, so paging starts wherever the
        // caller starts counting. Every page arrives in educationMoreListBeans, and the field does
        // not record which page produced a value.
        request(EducationViewModelGetEducationMoreListClosure(page, cid, orderby), educationMoreListBeans)
    }

    /**
     * chapterId defaults to null, so a caller that omits it hands null to the closure rather than
     * a number.
     */
    fun getCourseDetails(id: Int, chapterId: Int ?= null) {
        request(EducationViewModelGetCourseDetailsClosure(id, chapterId), educationCourseDetailsBeans)
    }

    fun educationVideoPlay(courseId: Int,chapterId: Int) {
        // The field is typed ResultState<Any>, so observers get no typed payload from this call.
        request(EducationViewModelEducationVideoPlayClosure(courseId,chapterId), educationVideoPlayResult)
    }

    fun getEducationReplyList(page: Int, courseId: Int) {
        // Posting through addEducationComment never touches educationCommentBeans, so the list
        // observed here changes only when this method runs again.
        request(EducationViewModelGetEducationReplyListClosure(page, courseId), educationCommentBeans)
    }

    /**
     * parentId defaults to null, so the closure sees null when the caller does not name a parent
     * comment.
     */
    fun addEducationComment(courseId: Int, content: String, parentId: Int ?= null) {
        request(
            EducationViewModelAddEducationCommentClosure(courseId, content, parentId),
            educationCommentReplyBeans
        )
    }

    fun getAppreciateList() {
        request(EducationViewModelGetAppreciateListClosure(), appreciateListBeans)
    }

    /**
     * This takes the same page, id and type as getArtAndCollect but builds a different closure and
     * feeds artAppreciateListBeans instead.
     */
    fun getArtAppreciate(page: Int, id: Int, type: Int) {
        request(EducationViewModelGetArtAppreciateClosure(page, id, type), artAppreciateListBeans)
    }

    fun getArtAndCollect(page: Int, id: Int, type: Int) {
        request(EducationViewModelGetArtAndCollectClosure(page, id, type), artAndCollectBeans)
    }

    fun getPopularize() {
        // The result goes to pLEBeans, the field that getPufaRandomData and getPufaList leave
        // alone.
        request(EducationViewModelGetPopularizeClosure(), pLEBeans)
    }

    fun getPufaRandomData(cid: Int) {
        // Like getEducationRandomData, the field is typed as a nested Tuijian, here
        // PLEBean.Tuijian, so only that part of the bean reaches its observer.
        request(EducationViewModelGetPufaRandomDataClosure(cid), pufaRandomDatas)
    }

    fun getPufaList(page: Int, cid: Int, orderby: Int) {
        // This mirrors getEducationMoreList with the same three unchecked arguments, but feeds
        // pLEMoreBeans.
        request(EducationViewModelGetPufaListClosure(page, cid, orderby), pLEMoreBeans)
    }

    fun getMyCourseList(page: Int) {
        request(EducationViewModelGetMyCourseListClosure(page), myCourseBeans)
    }

    fun getMyStudyRecord(page: Int) {
        request(EducationViewModelGetMyStudyRecordClosure(page), myStudyRecordBeans)
    }

    fun getMyCourseOrderList(page: Int, status: Int) {
        // status goes to the closure unchanged, together with page; a change of status still
        // delivers into the same myCourseOrderListBeans field.
        request(EducationViewModelGetMyCourseOrderListClosure(page, status), myCourseOrderListBeans)
    }

    fun getMyCourseCollect(page: Int, type: Int) {
        request(EducationViewModelGetMyCourseCollectClosure(page, type), myCourseCollectBeans)
    }

    fun getMyOrderCount() {
        // There are no arguments, and the counts arrive separately from the order list in
        // myOrderCountBeans.
        request(EducationViewModelGetMyOrderCountClosure(), myOrderCountBeans)
    }

    /**
     * id is a String while type is an Int, and both pass through unchanged.
     */
    fun delCollect(id: String, type: Int) {
        // This is the only call that names isShowDialog and loadingMessage. delMyCourseOrder and
        // delWatchHistory pass the same two values by position, which holds only while those are
        // request's third and fourth parameters.
        request(
            EducationViewModelDelCollectClosure(id, type),
            delCollectResult,
            isShowDialog = true,
            loadingMessage = "删除中"
        )
    }

    fun getKnowledgeMain() {
        request(EducationViewModelGetKnowledgeMainClosure(), knowledgeMainBeans)
    }

    fun getTestPageDetails(id: Int) {
        request(EducationViewModelGetTestPageDetailsClosure(id), testPageDetailsBeans)
    }

    fun submitAnswer(id: Int, startTime: String, data: String) {
        // startTime and data are plain Strings passed unformatted, so the caller must build them
        // in whatever form the closure expects.
        request(EducationViewModelSubmitAnswerClosure(id, startTime, data), submitAnswerResultBeans)
    }

    fun getKnowledgeMore(page: Int, type: Int) {
        request(EducationViewModelGetKnowledgeMoreClosure(page, type), knowledgeMoreBeans)
    }

    fun getTestPaperList(page: Int, type: Int,cid: Int ?= null,gradeId: Int ?= null) {
        // cid and gradeId default to null, so a caller can omit either filter and the closure
        // receives null for it.
        request(EducationViewModelGetTestPaperListClosure(page, type,cid,gradeId), mockPaperListBeans)
    }

    fun getChapterPracticeList(page: Int, type: Int,cid: Int ?= null,gradeId: Int ?= null) {
        request(EducationViewModelGetChapterPracticeListClosure(page, type,cid,gradeId), chapterPracticeBeans)
    }

    fun getMiddleEducation(page: Int, leixing: Int,cid: Int ?= null,gradeId: Int ?= null) {
        // This has the same shape as the two methods above, but its second parameter is named
        // leixing and feeds middleEducationBeans.
        request(EducationViewModelGetMiddleEducationClosure(page, leixing,cid,gradeId), middleEducationBeans)
    }

    fun searchEduData(page: Int, content: String) {
        // content goes through as given, so an empty or untrimmed search string reaches the
        // closure unchanged.
        request(EducationViewModelSearchEduDataClosure(page, content), educationSearchBeans)
    }

    fun collectCourse(courseId: Int) {
        // The result is a typed CourseCollectBean, unlike delCollect, whose field is
        // ResultState<Any>.
        request(EducationViewModelCollectCourseClosure(courseId), courseCollectBeans)
    }

    fun getAppreciateDetails(id: Int) {
        request(EducationViewModelGetAppreciateDetailsClosure(id), appreciateDetailsBeans)
    }

    fun getEducationMiddleCategory(type: Int) {
        request(EducationViewModelGetEducationMiddleCategoryClosure(type), educationMiddleCategoryBeans)
    }

    fun getAnswerDetails(id: Int) {
        request(EducationViewModelGetAnswerDetailsClosure(id), answerDetailsBeans)
    }

    fun getMyAnswerRecord(page: Int) {
        request(EducationViewModelGetMyAnswerRecordClosure(page), myAnswerRecords)
    }

    /**
     * chapterId is nullable yet defaults to 0. The closure gets 0 when the argument is omitted and
     * null only when a caller passes null explicitly.
     */
    fun getCourseCommentList(page: Int, courseId: Int,chapterId: Int ?= 0) {
        request(EducationViewModelGetCourseCommentListClosure(page, courseId,chapterId), courseCommentListBeans)
    }

    fun giveCourseCommentLike(dynamicId: Int, type: Int, giveLikeType: String) {
        // giveLikeType is a String while type is an Int, and all three go to the closure
        // unchanged.
        request(EducationViewModelGiveCourseCommentLikeClosure(dynamicId, type, giveLikeType), giveCourseCommentLikeResult)
    }

    fun isFollow(userId: Int) {
        // The answer lands in followResultBeans, which follow never writes, so after following,
        // this must run again for that field to change.
        request(EducationViewModelIsFollowClosure(userId), followResultBeans)
    }

    fun follow(beUserId: Int,followType: String, liveId: Int ?= null) {
        // liveId defaults to null, and the result goes to followResult, a field separate from the
        // one isFollow fills.
        request(EducationViewModelFollowClosure(beUserId,followType,liveId), followResult)
    }

    fun getCourseCommentDetails(dynamicId: Int, page: Int) {
        request(EducationViewModelGetCourseCommentDetailsClosure(dynamicId, page), courseCommentDetailsBeans)
    }

    /**
     * parentId is non-nullable with default 0, unlike addEducationComment's null default. The
     * third argument, true, is passed by position without a loading message.
     */
    fun sendCourseComment(dynamicId: Int, content: String, parentId :Int = 0) {
        request(EducationViewModelSendCourseCommentClosure(dynamicId, content,parentId), sendCourseCommentResult, true)
    }

    fun publishCourseDynamic(content: String, videoUrl: String, city: String, cityId: Int, type: Int, courseId: Int, chapterId: Int ?= 0) {
        // chapterId is nullable but defaults to 0, as in getCourseCommentList. The true flag goes
        // to request by position, with no message, as in sendCourseComment.
        request(EducationViewModelPublishCourseDynamicClosure(content, videoUrl, city, cityId, type, courseId, chapterId), publishCourseDynamicResult, true)
    }

    //讲座列表
    fun getLectureList(page: Int, cid: Int) {
        request(EducationViewModelGetLectureListClosure(page, cid), lectureListBeans)
    }

    //名贴欣赏
    fun getCalligraphyAppreciateList(page: Int) {
        request(EducationViewModelGetCalligraphyAppreciateListClosure(page), calligraphyAppreciateListBeans)
    }

    //名贴薪选分类数据
    fun getCalligraphyCateList(cid: Int) {
        request(EducationViewModelGetCalligraphyCateListClosure(cid), calligraphyCateListBeans)
    }

    //名贴薪选更多
    fun getCalligraphyList(page: Int, cid: Int, type: Int,childid: Int) {
        // The closure receives the arguments in declaration order, so childid follows type.
        request(EducationViewModelGetCalligraphyListClosure(page, cid, type,childid), calligraphyListBeans)
    }

    //搜藏字帖首页
    fun getCalligraphyFontMain() {
        request(EducationViewModelGetCalligraphyFontMainClosure(), calligraphyFontMainBeans)
    }

    //搜藏字帖 总分类
    fun getCalligraphyFontTitle() {
        request(EducationViewModelGetCalligraphyFontTitleClosure(), calligraphyFontTitleBeans)
    }

    //搜藏字帖搜索
    fun getCalligraphyFontSearch(page: Int, keyWord: String, cid: Int, type: Int) {
        // keyWord, cid and type go to the closure unchecked beside page, and every page of results
        // arrives in calligraphyFontSearchBeans.
        request(
            EducationViewModelGetCalligraphyFontSearchClosure(page, keyWord, cid, type),
            calligraphyFontSearchBeans
        )
    }

    //收藏单个字帖
    fun collectFont(detailId: Int) {
        // Only detailId is sent. Whether the call adds or removes a favourite is not decided here.
        request(EducationViewModelCollectFontClosure(detailId), collectFontBeans)
    }

    //我的收藏字帖
    fun getMyCollectFont(page: Int) {
        request(EducationViewModelGetMyCollectFontClosure(page), myCollectFontBeans)
    }

    //名帖薪选详情
    fun getCalligraphyDetails(id: Int) {
        request(EducationViewModelGetCalligraphyDetailsClosure(id), calligraphyDetailsBeans)
    }

    //名帖薪选点赞
    fun calligraphyDoLike(id: Int, type: Int) {
        // The result is a typed CalligraphyDoLikeBean, unlike giveCourseCommentLike, whose field
        // is ResultState<Any>.
        request(EducationViewModelCalligraphyDoLikeClosure(id, type), calligraphyDoLikeResult)
    }

    //教师详情
    fun getTeacherDetail(id: Int) {
        request(EducationViewModelGetTeacherDetailClosure(id), teacherDetailBeans)
    }

    //热门字帖
    fun getHotFont(page: Int) {
        request(EducationViewModelGetHotFontClosure(page), hotFontBeans)
    }

    //删除课程
    fun delMyCourseOrder(orderId: Int){
        // true and "删除中" go to request by position, matching the named isShowDialog and
        // loadingMessage in delCollect.
        request(EducationViewModelDelMyCourseOrderClosure(orderId), delMyCourseOrderResult, true, "删除中")
    }

    fun delWatchHistory(ids: String){
        // ids is one String handed over whole, with no splitting or checking here, and gets the
        // same positional dialog arguments as delMyCourseOrder.
        request(EducationViewModelDelWatchHistoryClosure(ids), delWatchHistoryResult, true, "删除中")
    }

    //课程直播
    fun getEducationCourseLive(page: Int) {
        request(EducationViewModelGetEducationCourseLiveClosure(page), educationCourseLiveBeans)
    }

    //记录时长
    fun recordCoursePlay(courseId: Int, chapterId: Int, progress: Int) {
        // progress goes through as an Int with no range check, and the ResultState<Any> result
        // gives observers no typed payload.
        request(EducationViewModelRecordCoursePlayClosure(courseId, chapterId, progress), recordCoursePlayResult)
    }
}
