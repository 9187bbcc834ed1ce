/*
 * Starts the Spring Boot application and serves one POST endpoint that prints the raw request body
 * to standard output and returns it parsed as JSON.
 */
package cn.solrino.demo;

import cn.hutool.json.JSON;
import cn.hutool.json.JSONUtil;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping
@SpringBootApplication
public class Demo2Application {



	@PostMapping("/api-auth/oauth" +
			"/token")
	public JSON get(@RequestBody String entity) {
		System.out.println(entity);
		// A body that is not valid JSON makes the parse throw, so the request fails instead of
		// echoing.
		return JSONUtil.parse(entity);
	}

	public static void main(String[] args) {
		SpringApplication.run(Demo2Application.class, args);
	}
}
