<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="e" uri="http://www.evrovia.com/tags" %>
<e:initHead title="登录"/>
<e:body>
<e:gridContainer>
  <e:gridRow>
    <e:gridColumn colPart="6" colOffset="3">
      <e:card>
        <e:cardHead>用户登录</e:cardHead>
        <e:cardBody>
          <% if (request.getAttribute("shiroLoginFailure") != null) { %>
          <div class="layui-text" style="color:red">用户名或密码错误</div>
          <% } %>
          <e:form action="login" method="post">
            <div class="layui-form-item">
              <label class="layui-form-label">用户名</label>
              <div class="layui-input-block"><input type="text" name="loginName" class="layui-input" lay-verify="required"></div>
            </div>
            <div class="layui-form-item">
              <label class="layui-form-label">密码</label>
              <div class="layui-input-block"><input type="password" name="password" class="layui-input" lay-verify="required"></div>
            </div>
            <div class="layui-form-item">
              <div class="layui-input-block"><e:button type="submit" theme="normal"><e:icon icon="fa-sign-in"/> 登录</e:button></div>
            </div>
          </e:form>
        </e:cardBody>
      </e:card>
    </e:gridColumn>
  </e:gridRow>
</e:gridContainer>
</e:body>
