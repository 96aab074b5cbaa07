/*
 * Holds a user's detail record (an ad, a list of appreciations with a total, the profile with its
 * level and share data, an optional status icon string and an optional active config) and lets it
 * travel through an Android Parcel. Each Parcelable class writes its fields in a fixed order, and
 * its CREATOR reads them back in that same order. Parents call the children's writeToParcel and
 * createFromParcel directly, so nested objects carry no type header or null marker. Any change to
 * a write sequence must be mirrored in the matching read sequence, or every later value is
 * misread.
 */
package com.elvobex.im.data

import android.os.Parcel
import android.os.Parcelable

/**
 * 功能: 用户详情的实体类
 **/
data class UserDetailsBean(
    val ad: Ad,
    val appreciation: Appreciation,
    val user_info: UserInfo,
    val has_status_icon: String? = null,
    val active_config: ActiveConfig? = null
) : Parcelable {
    /**
     * Returns 0 because nothing written here is a file descriptor or other special object; the
     * nested classes return 0 for the same reason.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes, in order: ad, appreciation, user_info, the status icon string, then a presence flag
     * with the active level. The three nested objects are written inline without a null marker,
     * which works only because their types are non-null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ad.writeToParcel(parcel, flags)
        appreciation.writeToParcel(parcel, flags)
        user_info.writeToParcel(parcel, flags)
        // writeString accepts null and readString returns it as null, so a missing has_status_icon
        // round-trips as null.
        parcel.writeString(has_status_icon)
        // ActiveConfig and PrivilegeInfo are not Parcelable, so only the Level inside them is
        // written, behind an int flag. For example, a null config writes the single int 0 and
        // nothing else, while a present one writes 1 followed by four level ints.
        if (active_config != null) {
            parcel.writeInt(1)
            active_config.privilege_info.level.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Android finds this companion by the name CREATOR to rebuild the object; each read below must
     * line up with a write in writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<UserDetailsBean> {
        override fun createFromParcel(parcel: Parcel): UserDetailsBean {
            return UserDetailsBean(
                Ad.createFromParcel(parcel),
                Appreciation.createFromParcel(parcel),
                UserInfo.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // Any nonzero flag means a Level follows; the two wrapper classes are rebuilt
                    // around it, since that level is all they hold.
                    ActiveConfig(ActiveConfig.PrivilegeInfo(UserInfo.Level.createFromParcel(parcel)))
                } else {
                    null
                }
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator requires
         * for array unmarshalling.
         */
        override fun newArray(size: Int): Array<UserDetailsBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Not Parcelable itself; it crosses a parcel only through the parent's flag-and-level
     * encoding.
     */
    data class ActiveConfig(
        val privilege_info: PrivilegeInfo
    ) {
        data class PrivilegeInfo(
            val level: UserInfo.Level
        )
    }


    data class Ad(
        val id: Int,
        val img: String,
        val intro: String,
        val name: String,
        val url: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes one int followed by four strings, in the order id, img, intro, name, url.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(img)
            parcel.writeString(intro)
            parcel.writeString(name)
            parcel.writeString(url)
        }

        companion object CREATOR : Parcelable.Creator<Ad> {
            /**
             * Each readString()!! throws a NullPointerException if the parcel holds null at that
             * slot, so a null string written here cannot be read back.
             */
            override fun createFromParcel(parcel: Parcel): Ad {
                return Ad(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Ad?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Appreciation(
        val appreciation_list: List<AppreciationX>,
        val total_num: Int
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the list size first, then each element, then total_num. For example, two entries
         * give: 2, avatar1, nick1, avatar2, nick2, total_num.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val appreciation_list = this.appreciation_list
            parcel.writeInt(appreciation_list.size)
            for (x in appreciation_list) {
                x.writeToParcel(parcel, flags)
            }
            // total_num is stored on its own and is not computed from the list size, so the two
            // may differ.
            parcel.writeInt(total_num)
        }

        companion object CREATOR : Parcelable.Creator<Appreciation> {
            override fun createFromParcel(parcel: Parcel): Appreciation {
                val appreciation_list = ArrayList<AppreciationX>().apply {
                    // The count read here tells repeat how many elements to read; a count of 0
                    // gives an empty list. It must be read before total_num because it was written
                    // first.
                    repeat(parcel.readInt()) {
                        add(AppreciationX.createFromParcel(parcel))
                    }
                }
                return Appreciation(
                    appreciation_list,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Appreciation?> {
                return arrayOfNulls(size)
            }
        }

        data class AppreciationX(
            val avatar: String,
            val user_nickname: String
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes the two strings in the same order the constructor and createFromParcel use:
             * avatar, then user_nickname.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(avatar)
                parcel.writeString(user_nickname)
            }

            companion object CREATOR : Parcelable.Creator<AppreciationX> {
                override fun createFromParcel(parcel: Parcel): AppreciationX {
                    // Kotlin evaluates the arguments left to right, so the first string read
                    // becomes avatar and the second becomes user_nickname.
                    return AppreciationX(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<AppreciationX?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class UserInfo(
        val age: Int,
        val album: String,
        val as_uid: String,
        val avatar: String,
        val be_follow_num: Int,
        val birthday: Int,
        val city_id: Int,
        val city_name: String,
        val coin: String,
        val daren_status: Int,
        val district_id: Int,
        val district_name: String,
        val id: Int,
        val is_follow: Int,
        val level: Level,
        val life_photo: String,
        val mobile: String,
        val open_speech: Int,
        val open_video: Int,
        val province_id: Int,
        val province_name: String,
        val qq: String,
        val ranking: Int,
        val ranking_up: Int,
        val self_introduction: String,
        val sex: Int,
        val signature: String,
        val speech_cost: Int,
        val speech_introduction: String,
        val tags: String,
        val used_coin: Int,
        val user_nickname: String,
        val v_coin: Int,
        val video: String,
        val video_cost: Int,
        val vote_num: Int,
        val weixin: String,
        val shareData: ShareData
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the fields in constructor order, with the nested Level right after is_follow and
         * the nested ShareData last.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(age)
            parcel.writeString(album)
            parcel.writeString(as_uid)
            parcel.writeString(avatar)
            parcel.writeInt(be_follow_num)
            parcel.writeInt(birthday)
            parcel.writeInt(city_id)
            parcel.writeString(city_name)
            parcel.writeString(coin)
            parcel.writeInt(daren_status)
            parcel.writeInt(district_id)
            parcel.writeString(district_name)
            parcel.writeInt(id)
            parcel.writeInt(is_follow)
            // The Level takes up four consecutive ints at this point in the stream, and the reader
            // calls Level.createFromParcel at the same position.
            this.level.writeToParcel(parcel, flags)
            parcel.writeString(life_photo)
            parcel.writeString(mobile)
            parcel.writeInt(open_speech)
            parcel.writeInt(open_video)
            parcel.writeInt(province_id)
            parcel.writeString(province_name)
            parcel.writeString(qq)
            parcel.writeInt(ranking)
            parcel.writeInt(ranking_up)
            parcel.writeString(self_introduction)
            parcel.writeInt(sex)
            parcel.writeString(signature)
            parcel.writeInt(speech_cost)
            parcel.writeString(speech_introduction)
            parcel.writeString(tags)
            parcel.writeInt(used_coin)
            parcel.writeString(user_nickname)
            parcel.writeInt(v_coin)
            parcel.writeString(video)
            parcel.writeInt(video_cost)
            parcel.writeInt(vote_num)
            parcel.writeString(weixin)
            shareData.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<UserInfo> {
            /**
             * The arguments are positional and follow the constructor and write order. Swapping
             * two neighbouring reads of the same type, such as two readInt calls, would not fail;
             * it would quietly swap the values.
             */
            override fun createFromParcel(parcel: Parcel): UserInfo {
                return UserInfo(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    Level.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    ShareData.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<UserInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Four strings shared with the profile; they are written and read in the order title,
         * image, intro, share_url.
         */
        data class ShareData(
            val title: String,
            val image: String,
            val intro: String,
            val share_url: String
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
                parcel.writeString(image)
                parcel.writeString(intro)
                parcel.writeString(share_url)
            }

            companion object CREATOR : Parcelable.Creator<ShareData> {
                override fun createFromParcel(parcel: Parcel): ShareData {
                    return ShareData(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<ShareData?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Four ints describing a level. This class is also the only payload of
         * UserDetailsBean.ActiveConfig.PrivilegeInfo and is parcelled on that path too.
         */
        data class Level(
            val level: Int,
            val level_end: Int,
            val level_start: Int,
            val used_coin: Int
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(level)
                parcel.writeInt(level_end)
                parcel.writeInt(level_start)
                parcel.writeInt(used_coin)
            }

            companion object CREATOR : Parcelable.Creator<Level> {
                /**
                 * Reads four ints in the order level, level_end, level_start, used_coin, matching
                 * the order of writeToParcel.
                 */
                override fun createFromParcel(parcel: Parcel): Level {
                    return Level(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<Level?> {
                    return arrayOfNulls(size)
                }
            }

        }

    }
}
