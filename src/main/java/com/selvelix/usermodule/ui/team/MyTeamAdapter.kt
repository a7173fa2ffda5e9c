/*
 * Binds each direct team member to a list row showing name, register time, an effective marker, a
 * level badge and an avatar. convert fills each row, and bindAvatar loads the avatar with Glide
 * over a placeholder chosen by a sex code.
 */
package com.selvelix.usermodule.ui.team

import android.widget.ImageView
import client.torsavan_overseas.base.common.user.UserInfo
import client.torsavan_overseas.base.util.DateUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvelix.usermodule.R
import com.selvelix.usermodule.api.responseholder.HolderDirectTeam
import com.selvelix.usermodule.common.MyListAdapter
import com.selvelix.usermodule.widget.LevelTypeMarkView

class MyTeamAdapter : MyListAdapter<HolderDirectTeam.DirectTeam>
    (R.layout.my_team_fragment_list_item) {
    override fun convert(holder: BaseViewHolder, item: HolderDirectTeam.DirectTeam) {
        holder.setText(R.id.name, item.nickname)
            .setText(R.id.register_date,
                "注册时间：${
                    DateUtils.format(
                        item.registerTime,
                        "yyyy年MM月 HH:mm"
                    )
                }")
        // The marker is shown only when hasEffective is true.
        holder.setVisible(R.id.tv_enable,item.hasEffective)
        val levelTypeMarkView = holder.getView<LevelTypeMarkView>(R.id.levelTypeView)
        levelTypeMarkView.make(item.levelId)
        // The sex code is always UNSET here, so every row gets the unknown-avatar placeholder.
        bindAvatar(holder.getView(R.id.avatar),
            item.headImageUrl,
            UserInfo.SEX.UNSET.code)

    }

    private fun bindAvatar(view: ImageView, avatar: String?, it: Int) {
        // MALE and FEMALE get their own drawables; UNSET and any other code both use the unknown
        // drawable.
        val placeholderRes = when (it) {
            UserInfo.SEX.MALE.code -> R.drawable.ic_default_avatar_male_per65
            UserInfo.SEX.FEMALE.code -> R.drawable.ic_default_avatar_famale_per65
            UserInfo.SEX.UNSET.code -> R.drawable.ic_default_avatar_unknown_per65
            else -> R.drawable.ic_default_avatar_unknown_per65
        }
        // The placeholder shows while the avatar image loads.
        Glide.with(context)
                .load(avatar)
                .placeholder(placeholderRes)
                .into(view)
    }

}
