/*
 * Defines the payload of a live-room socket message as a tree of data classes, and lets the whole
 * tree pass through an Android Parcel. SocketMsgBean holds two strings and one msgBean, and
 * msgBean holds the message fields plus several nested types. Each nested type has its own
 * writeToParcel and CREATOR. Writing walks the tree depth first: each parent calls its children's
 * writeToParcel in field order, and reading calls their createFromParcel in that same order.
 * Nullable numbers and nested objects carry a leading int flag, while strings rely on Parcel's own
 * null handling. Writer and reader must therefore change together, field by field.
 */
package com.elvobex.im.live.websocket.bean

import android.os.Parcel
import android.os.Parcelable
import com.elvobex.im.data.MountListBean

/**
 * Outer message: code and cmd are written first, then msg's data follows inline with no presence
 * flag, because msg is non-null and must always be present.
 */
data class SocketMsgBean (
    val code: String,
    val cmd: String,
    val msg: msgBean,
): Parcelable {

    /**
     * Write order is code, cmd, then msg's fields, and createFromParcel reads them back in exactly
     * that order. A new field has to be inserted at the same position in both methods, or every
     * value after it is read from the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(cmd)
        // Calls msgBean.writeToParcel directly instead of Parcel.writeParcelable, so no class name
        // is stored; the reader has to know that the next values form a msgBean.
        msg.writeToParcel(parcel, flags)
    }

    /**
     * Returns 0, meaning the flattened data carries no special objects such as file descriptors;
     * the nested types below return 0 for the same reason.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static field of that name on SocketMsgBean,
     * which is where Android looks for a Parcelable's creator.
     */
    companion object CREATOR : Parcelable.Creator<SocketMsgBean> {
        /**
         * Reads in write order. The !! on both strings throws a NullPointerException if a null
         * string is found there; writeToParcel never stores one, since code and cmd are non-null.
         */
        override fun createFromParcel(parcel: Parcel): SocketMsgBean {
            return SocketMsgBean(
                parcel.readString()!!,
                parcel.readString()!!,
                msgBean.createFromParcel(parcel)
            )
        }

        /**
         * Used when Parcel reads a typed array of this class: it returns an array of the requested
         * size with every slot null, to be filled afterwards.
         */
        override fun newArray(size: Int): Array<SocketMsgBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Payload of one message, with 29 mutable constructor fields. Being a data class, its equals,
     * hashCode and copy cover all of them. Only viewer_t_live_url, get_coin and live_user_info are
     * non-null, and they are the only payload fields written without a presence flag or a nullable
     * string.
     */
    data class msgBean(
        var live_id: Int?,
        var user_info: UserModel?,
        var mount: MountListBean.Mount?,
        var gift_info: GiftModel?,
        var is_barrage: Int?,
        var watch_info: WatchInfo?,
        var launch_user_gift: List<Launch_User_Gift>?,
        var accept_user_gift: List<Accept_User_Gift>?,
        var launch_live_id: Int?,
        var launch_get_coin: Int?,
        var acceptLiveId: Int?,
        var accept_get_coin: Int?,
        var type: Int?,
        var pk_rest_time: Int?,
        var pk_punish_time: Int?,
        var b_live_quick_url: LiveQuickUrl?,
        var viewer_t_live_url: String,
        var get_coin: String,
        var total_coin: Int?,  //总值
        var live_user_info: Live_User_Info,
        var content: String?,
        var online_viewer: String?,
        var launch_user_info: LaunchUserInfo?,
        var accept_user_info: AcceptUserInfo?,
        var live_pk_id: String?,
        var goods_info: GoodsInfo?,
        var live_level: String?,
        var is_danmu: String?,
        var notice: String?,
    ) : Parcelable {

        /**
         * Writes all 29 fields in declaration order. A nullable Int or nested object writes 0
         * alone for null, or 1 followed by the value. For example, live_id = 42 puts 1 then 42 in
         * the parcel, while a null live_id puts only 0. Nullable strings need no flag because
         * Parcel.writeString records null by itself.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (live_id == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                // The !! is needed because live_id is a var property, which Kotlin does not
                // smart-cast after a null check; the same holds for each flagged field below.
                parcel.writeInt(live_id!!)
            }

            if (user_info == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                // The nested object writes its own fields inline after the flag, so the matching
                // creator must consume exactly the values written here.
                user_info!!.writeToParcel(parcel, flags)
            }


            if (mount == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                // Whatever MountListBean.Mount.writeToParcel writes must be consumed exactly by
                // MountListBean.Mount.CREATOR in createFromParcel; a mismatch would shift every
                // later field.
                mount!!.writeToParcel(parcel, flags)
            }


            if (gift_info == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                gift_info!!.writeToParcel(parcel, flags)
            }


            if (is_barrage == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(is_barrage!!)
            }


            // Flag, then WatchInfo's string and its own flagged Int, so a present WatchInfo with a
            // null count writes 1, the string, then 0.
            if (watch_info == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                watch_info!!.writeToParcel(parcel, flags)
            }


            // Lists are written as flag, size, then each element inline. Two gifts give 1, 2, then
            // the first gift's six strings and its User's five strings, then the same for the
            // second. An empty list writes 1, 0 and reads back as an empty list rather than null.
            if (launch_user_gift == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(launch_user_gift!!.size)
                launch_user_gift!!.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }

            // Same layout as launch_user_gift, using Accept_User_Gift's writer for each element.
            if (accept_user_gift == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(accept_user_gift!!.size)
                accept_user_gift!!.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }

            // The Int fields from launch_live_id through pk_punish_time each use the same
            // flag-then-value form, and the reader has seven matching flagged readInt calls.
            if (launch_live_id == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(launch_live_id!!)
            }


            if (launch_get_coin == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(launch_get_coin!!)
            }


            if (acceptLiveId == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(acceptLiveId!!)
            }



            if (accept_get_coin == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(accept_get_coin!!)
            }


            if (type == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(type!!)
            }


            if (pk_rest_time == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(pk_rest_time!!)
            }


            if (pk_punish_time == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(pk_punish_time!!)
            }


            // Flag, then LiveQuickUrl's four strings.
            if (b_live_quick_url == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                b_live_quick_url!!.writeToParcel(parcel, flags)
            }


            // Both are non-null strings written without a flag; createFromParcel reads them back
            // with !!.
            parcel.writeString(viewer_t_live_url)
            parcel.writeString(get_coin)


            // total_coin sits between the plain strings and live_user_info, and the reader expects
            // its flag at exactly this point.
            if (total_coin == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(total_coin!!)
            }

            // live_user_info is non-null, so its single string follows here with no flag.
            live_user_info.writeToParcel(parcel, flags)

            // content and online_viewer are nullable strings; writeString stores null directly, so
            // no flag is needed.
            parcel.writeString(content)

            parcel.writeString(online_viewer)


            // The two user-info objects are flagged separately, so either one can be null on its
            // own.
            if (launch_user_info == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                launch_user_info!!.writeToParcel(parcel, flags)
            }


            if (accept_user_info == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                accept_user_info!!.writeToParcel(parcel, flags)
            }

            // live_pk_id is a plain nullable string between the flagged accept_user_info and
            // goods_info; keep it at this position when editing either side.
            parcel.writeString(live_pk_id)


            if (goods_info == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                goods_info!!.writeToParcel(parcel, flags)
            }

            // The last three strings end the record, matching the reader's final three readString
            // calls.
            parcel.writeString(live_level)
            parcel.writeString(is_danmu)
            parcel.writeString(notice)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * SocketMsgBean.CREATOR reaches this companion as msgBean.createFromParcel, because the
         * companion object is the receiver of that call.
         */
        companion object CREATOR : Parcelable.Creator<msgBean> {
            /**
             * Each constructor argument consumes the next value or values, so argument order is
             * parcel order. takeIf { it != 0 } treats any nonzero flag as present: a flag of 1
             * followed by 7 yields 7, and a flag of 0 yields null without reading further.
             */
            override fun createFromParcel(parcel: Parcel): msgBean {
                // nullable values are preceded by an int flag: 0 = null, otherwise the value follows
                return msgBean(
                    parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                    parcel.readInt().takeIf { it != 0 }?.run { UserModel.createFromParcel(parcel) },
                    parcel.readInt().takeIf { it != 0 }?.run { MountListBean.Mount.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().takeIf { it != 0 }?.run { GiftModel.createFromParcel(parcel) },
                    parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                    parcel.readInt().takeIf { it != 0 }?.run { WatchInfo.createFromParcel(parcel) },
                    parcel.readInt().takeIf { it != 0 }?.run {
                        // Reads the size written after the flag, then builds that many gifts in
                        // order; a size of 0 gives an empty list.
                        List(parcel.readInt()) { Launch_User_Gift.createFromParcel(parcel) }
                    },
                    parcel.readInt().takeIf { it != 0 }?.run {
                        // Mirror of the launch list, read with Accept_User_Gift's creator.
                        List(parcel.readInt()) { Accept_User_Gift.createFromParcel(parcel) }
                    },
                    parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                    parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                    parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                    parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                    parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                    parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                    parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                    parcel.readInt().takeIf { it != 0 }?.run { LiveQuickUrl.createFromParcel(parcel) },
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                    Live_User_Info.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.run { LaunchUserInfo.createFromParcel(parcel) },
                    parcel.readInt().takeIf { it != 0 }?.run { AcceptUserInfo.createFromParcel(parcel) },
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.run { GoodsInfo.createFromParcel(parcel) },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<msgBean?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Sender details. Every field is nullable: Ints use the flag form and strings go straight
         * through, so no read in this class uses !!.
         */
        data class UserModel(
            var user_id: Int?,
            var avatar: String?,
            var nickname: String?,
            var level: Int?,
            var mount: String?,
            var daren_status: Int?,
            var is_watch: Int?,
            var is_vip: Int?,
            var is_patrol: Int?,  //是否巡视员
            var is_manager: Int?,  //是否管理
            var identity_type: Int?
        ) : Parcelable {

            /**
             * Order is user_id, avatar, nickname, level, mount, then six flagged Ints. Here mount
             * is a String, unlike msgBean.mount, which is a nested object.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (user_id == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    parcel.writeInt(user_id!!)
                }


                parcel.writeString(avatar)

                parcel.writeString(nickname)


                if (level == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    parcel.writeInt(level!!)
                }

                parcel.writeString(mount)


                if (daren_status == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    parcel.writeInt(daren_status!!)
                }


                if (is_watch == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    parcel.writeInt(is_watch!!)
                }


                if (is_vip == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    parcel.writeInt(is_vip!!)
                }


                if (is_patrol == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    parcel.writeInt(is_patrol!!)
                }


                if (is_manager == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    parcel.writeInt(is_manager!!)
                }


                if (identity_type == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    parcel.writeInt(identity_type!!)
                }

            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<UserModel> {
                /**
                 * Reads two strings after user_id and one after level, in the same places
                 * writeToParcel put them; moving a string among the flagged Ints would break the
                 * pairing.
                 */
                override fun createFromParcel(parcel: Parcel): UserModel {
                    return UserModel(
                        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                        parcel.readString(),
                        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() }
                    )
                }

                override fun newArray(size: Int): Array<UserModel?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * style is a non-null Int written bare, while number is nullable and flagged. A gift with
         * style 2 and number 5 writes four strings, then 2, 1, 5; with number null it writes four
         * strings, then 2, 0.
         */
        data class GiftModel
            (
            var gift_uni_code: String?,
            var name: String?,
            var icon_img: String?,
            var effect_img: String?,
            var style: Int,
            var number: Int?
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(gift_uni_code)
                parcel.writeString(name)
                parcel.writeString(icon_img)
                parcel.writeString(effect_img)
                parcel.writeInt(style)

                if (number == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    parcel.writeInt(number!!)
                }

            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<GiftModel> {
                /**
                 * style is read with a bare readInt to match its unflagged write, and only then
                 * comes number's flag.
                 */
                override fun createFromParcel(parcel: Parcel): GiftModel {
                    return GiftModel(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() })
                }

                override fun newArray(size: Int): Array<GiftModel?> {
                    return arrayOfNulls(size)
                }
            }

        }

        /**
         * A day string followed by a flagged watch count; both may be null.
         */
        data class WatchInfo(
            var day_time: String?,
            var total_watch_num: Int?
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(day_time)
                if (total_watch_num == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    parcel.writeInt(total_watch_num!!)
                }

            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<WatchInfo> {
                override fun createFromParcel(parcel: Parcel): WatchInfo {
                    return WatchInfo(
                        parcel.readString(),
                        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() }
                    )
                }

                override fun newArray(size: Int): Array<WatchInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Six nullable strings followed by a required User. user has no flag, so it is always
         * written and always read.
         */
        data class Launch_User_Gift(
            var id: String?,
            var send_uid: String?,
            var receive_uid: String?,
            var live_pk_id: String?,
            var live_id: String?,
            var total_all_coin: String?,
            var user: User
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(send_uid)
                parcel.writeString(receive_uid)
                parcel.writeString(live_pk_id)
                parcel.writeString(live_id)
                parcel.writeString(total_all_coin)
                // The User's five strings follow directly after total_all_coin.
                user.writeToParcel(parcel, flags)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Launch_User_Gift> {
                override fun createFromParcel(parcel: Parcel): Launch_User_Gift {
                    return Launch_User_Gift(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        User.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<Launch_User_Gift?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * avatar is the only non-null field. It is read with !!, which throws a
             * NullPointerException if a null string is found in that slot.
             */
            data class User(
                var id: String?,
                var sex: String?,
                var age: String?,
                var user_nickname: String?,
                var avatar: String
            ) : Parcelable {

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(id)
                    parcel.writeString(sex)
                    parcel.writeString(age)
                    parcel.writeString(user_nickname)
                    parcel.writeString(avatar)
                }

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Its reads mirror the five writeString calls above; the first four allow null.
                 */
                companion object CREATOR : Parcelable.Creator<User> {
                    override fun createFromParcel(parcel: Parcel): User {
                        return User(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<User?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Same layout as Launch_User_Gift, but a separate type with its own nested User, so the
         * two lists cannot be swapped in Kotlin even though their parcel data has the same shape.
         */
        data class Accept_User_Gift(
            var id: String?,
            var send_uid: String?,
            var receive_uid: String?,
            var live_pk_id: String?,
            var live_id: String?,
            var total_all_coin: String?,
            var user: User
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(send_uid)
                parcel.writeString(receive_uid)
                parcel.writeString(live_pk_id)
                parcel.writeString(live_id)
                parcel.writeString(total_all_coin)
                user.writeToParcel(parcel, flags)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Accept_User_Gift> {
                override fun createFromParcel(parcel: Parcel): Accept_User_Gift {
                    return Accept_User_Gift(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        User.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<Accept_User_Gift?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Same five-string layout as Launch_User_Gift.User, with only avatar required.
             */
            data class User(
                var id: String?,
                var sex: String?,
                var age: String?,
                var user_nickname: String?,
                var avatar: String
            ) : Parcelable {

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(id)
                    parcel.writeString(sex)
                    parcel.writeString(age)
                    parcel.writeString(user_nickname)
                    parcel.writeString(avatar)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<User> {
                    override fun createFromParcel(parcel: Parcel): User {
                        return User(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<User?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * All fields are non-null and written without flags. live_id is an Int here, written with
         * writeInt and read with readInt.
         */
        data class LaunchUserInfo(
            var id: String,
            var avatar: String,
            var nickname: String,
            var live_id: Int
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(avatar)
                parcel.writeString(nickname)
                parcel.writeInt(live_id)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<LaunchUserInfo> {
                /**
                 * Three required strings, each asserted with !!, then the bare Int.
                 */
                override fun createFromParcel(parcel: Parcel): LaunchUserInfo {
                    return LaunchUserInfo(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<LaunchUserInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Like LaunchUserInfo, except live_id is a String and goes through writeString/readString.
         * Changing either type means updating both the writer and the reader.
         */
        data class AcceptUserInfo(
            var id: String,
            var avatar: String,
            var nickname: String,
            var live_id: String
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(avatar)
                parcel.writeString(nickname)
                parcel.writeString(live_id)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<AcceptUserInfo> {
                override fun createFromParcel(parcel: Parcel): AcceptUserInfo {
                    return AcceptUserInfo(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<AcceptUserInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * rtmp and http_flv may be null; http_m3u8 and live_id are required, and createFromParcel
         * asserts that with !!.
         */
        data class LiveQuickUrl
            (
            var rtmp: String?,
            var http_flv: String?,
            var http_m3u8: String,
            var live_id: String
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(rtmp)
                parcel.writeString(http_flv)
                parcel.writeString(http_m3u8)
                parcel.writeString(live_id)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<LiveQuickUrl> {
                override fun createFromParcel(parcel: Parcel): LiveQuickUrl {
                    return LiveQuickUrl(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<LiveQuickUrl?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Wraps one required nickname, which msgBean always writes without a flag.
         */
        data class Live_User_Info(var nickname: String) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(nickname)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Live_User_Info> {
                override fun createFromParcel(parcel: Parcel): Live_User_Info {
                    return Live_User_Info(
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<Live_User_Info?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Eight required strings, including price and stock, written in declaration order.
         */
        data class GoodsInfo(
            var id: String,
            var name: String,
            var cover: String,
            var link_url: String,
            var price: String,
            var stock: String,
            var model: String,
            var explain: String
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(name)
                parcel.writeString(cover)
                parcel.writeString(link_url)
                parcel.writeString(price)
                parcel.writeString(stock)
                parcel.writeString(model)
                parcel.writeString(explain)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<GoodsInfo> {
                /**
                 * Each read uses !!, so a null in any of the eight slots throws a
                 * NullPointerException while reading; writeToParcel cannot produce one, since
                 * every field is non-null.
                 */
                override fun createFromParcel(parcel: Parcel): GoodsInfo {
                    return GoodsInfo(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                /**
                 * Returns a null-filled array of the requested size for typed-array reads of
                 * GoodsInfo.
                 */
                override fun newArray(size: Int): Array<GoodsInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
