<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ page import="com.evrovia.framework.util.SecurityUtils" %>
<%@ taglib prefix="e" uri="http://www.evrovia.com/tags" %>
<e:initHead title="首页"/>
<e:body>
<e:utils/>
<e:gridContainer>
  <e:card>
    <e:cardHead>欢迎，<%= SecurityUtils.getPrincipal().getName() %>（<%= SecurityUtils.getPrincipal().getLoginName() %>）
      <a href="logout" style="float:right"><e:icon icon="fa-sign-out"/> 退出</a>
    </e:cardHead>
    <e:cardBody>
      <e:fieldSet title="数据字典">
        <e:staticTree id="dictionaryTree" ruleKey="dictionary"/>
      </e:fieldSet>
    </e:cardBody>
  </e:card>
</e:gridContainer>
</e:body>
