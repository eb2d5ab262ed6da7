/*
 * View callbacks that each push one updated profile value (nickname, sign, birthday, gender) or a
 * head change to the screen.
 */
package com.obvotro.reader.mine.IView;

import com.obvotro.reader.base.v.IView;

public interface IUserInfoView extends IView {
    void nicknameUpdate(String nickname);

    void signUpdate(String sign);

    void birthdayUpdate(String birthday);

    void genderUpdate(String gender);

    void headUpdate();
}
