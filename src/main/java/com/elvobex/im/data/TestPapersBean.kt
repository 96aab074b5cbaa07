package com.elvobex.im.data

/**
 * 课程练习试卷
 */
typealias TestPapersBean = EducationCourseDetailsBean.TestPaper
