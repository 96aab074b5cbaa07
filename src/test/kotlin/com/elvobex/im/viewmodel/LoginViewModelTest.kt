/*
 * Checks LoginViewModel's password login against a served mobile_login answer. A code 1 answer
 * becomes a Success holding the parsed user, and a code 0 answer becomes an Error carrying msg.
 * Each test observes userInfoBeans, calls mobileLogin, and waits with idleUntil until the state
 * arrives.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.StandInRule
import com.elvobex.im.net.ResultState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    @get:Rule
    val api = StandInRule()

    @Test
    fun passwordLoginPostsTheFormAndGivesTheParsedUser() {
        api.serve("mobile_login", """{"code":1,"msg":"ok","data":{"user_info":{"user_id":7,"token":"tk","user_nickname":"ann"}}}""")
        val vm = LoginViewModel()
        // An empty observer keeps userInfoBeans observed while mobileLogin runs.
        vm.userInfoBeans.observeForever { }

        vm.mobileLogin(1, "13800000000", "secret")
        api.idleUntil { vm.userInfoBeans.value is ResultState.Success }

        val user = (vm.userInfoBeans.value as ResultState.Success).data.user_info
        assertEquals(7, user.user_id)
        assertEquals("ann", user.user_nickname)
        val sent = api.server.requests().single()
        assertEquals("POST /mobile_login", "${sent.method} ${sent.path}")
        // mobileLogin's three arguments become the type, mobile and password form fields, with the
        // int 1 sent as the string "1".
        assertEquals(mapOf("type" to "1", "mobile" to "13800000000", "password" to "secret"), sent.form)
    }

    @Test
    fun anErrorAnswerBecomesTheErrorStateWithItsMessage() {
        api.serve("mobile_login", """{"code":0,"msg":"密码错误","data":null}""")
        val vm = LoginViewModel()
        vm.userInfoBeans.observeForever { }

        vm.mobileLogin(1, "13800000000", "wrong")
        api.idleUntil { vm.userInfoBeans.value is ResultState.Error }

        // The whole state is compared with an Error built from the answer's msg.
        assertEquals(ResultState.Error("密码错误"), vm.userInfoBeans.value)
    }
}
